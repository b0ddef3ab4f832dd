#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars/<scope>: their classes go to
# target/classes (test scope: target/test-classes). Then aapt makes R.java for the app and for each
# AAR that has resources, and the resource apk that Robolectric reads.
set -euo pipefail
cd target
res=()
packages=()
for scope in compile test; do
  out=classes
  [ "$scope" = test ] && out=test-classes
  mkdir -p "$out"
  for aar in aars/"$scope"/*.aar; do
    [ -f "$aar" ] || continue
    dir=aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ "$scope" = compile ] && [ -d "$dir/res" ]; then
      res+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
mkdir -p generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" -J generated-sources/r \
  --extra-packages "$extra" -F resources.ap_
