/*
 * Connects ThreeDActivity's layout to its fields. bind looks up each view by resource id in the
 * given source through the ButterKnife Finder, casts it to the field's declared type and assigns
 * it to the target; unbind later sets those same fields back to null. Three views, the ball panel
 * and the two toolbar image areas, also get a debouncing click listener that forwards to the
 * target's single onClick method, which tells them apart by view id. bind must run before any code
 * reads these fields.
 */
package com.zalriro.smashbaseball.ui.activity.threed;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalriro.smashbaseball.R;

/**
 * T is bounded by ThreeDActivity so bind and unbind can write its package-visible view fields
 * directly; ButterKnife looks this class up for the activity's type when ButterKnife.bind is
 * called.
 */
public class ThreeDActivity$$ViewBinder<T extends com.zalriro.smashbaseball.ui.activity.threed.ThreeDActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only matters across the two statements of each
    // pair, plus the listener set right after each clickable view.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft'");
    // castView casts to the field's declared type, a Button here; if the layout holds a different
    // view class, the error again carries the field description.
    target.toolbarLeft = finder.castView(view, R.id.toolbar_left, "field 'toolbarLeft'");
    view = finder.findRequiredView(source, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    target.toolbarLeftText = finder.castView(view, R.id.toolbar_left_text, "field 'toolbarLeftText'");
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = finder.findRequiredView(source, R.id.toolbar_right_ll, "field 'toolbarRightLl'");
    target.toolbarRightLl = finder.castView(view, R.id.toolbar_right_ll, "field 'toolbarRightLl'");
    view = finder.findRequiredView(source, R.id.iv_other_icon, "field 'ivOtherIcon'");
    target.ivOtherIcon = finder.castView(view, R.id.iv_other_icon, "field 'ivOtherIcon'");
    // The description names both the field and the onClick method, because this view also receives
    // the click listener set just below.
    view = finder.findRequiredView(source, R.id.ll_right_image, "field 'llRightImage' and method 'onClick'");
    target.llRightImage = finder.castView(view, R.id.ll_right_image, "field 'llRightImage'");
    // DebouncingOnClickListener ignores further clicks until a re-enable step it posts to the main
    // thread has run, so a fast double tap does not trigger two saves and two screen switches in
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; the clicked view is passed on
        // unchanged so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    // The id and field keep the spelling Sencond; both must match the layout id and the activity
    // field exactly.
    view = finder.findRequiredView(source, R.id.ll_right_image_sencond, "field 'llRightImageSencond' and method 'onClick'");
    target.llRightImageSencond = finder.castView(view, R.id.ll_right_image_sencond, "field 'llRightImageSencond'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.toolbar_right_ll_withtv, "field 'toolbarRightLlWithtv'");
    target.toolbarRightLlWithtv = finder.castView(view, R.id.toolbar_right_ll_withtv, "field 'toolbarRightLlWithtv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_ball_child, "field 'ivBallChild'");
    target.ivBallChild = finder.castView(view, R.id.iv_ball_child, "field 'ivBallChild'");
    view = finder.findRequiredView(source, R.id.tv_ball_child_length, "field 'tvBallChildLength'");
    target.tvBallChildLength = finder.castView(view, R.id.tv_ball_child_length, "field 'tvBallChildLength'");
    view = finder.findRequiredView(source, R.id.tv_ball_child_weight, "field 'tvBallChildWeight'");
    target.tvBallChildWeight = finder.castView(view, R.id.tv_ball_child_weight, "field 'tvBallChildWeight'");
    view = finder.findRequiredView(source, R.id.tv_ball_child_name, "field 'tvBallChildName'");
    target.tvBallChildName = finder.castView(view, R.id.tv_ball_child_name, "field 'tvBallChildName'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    // The ball panel is the third clickable view; in the activity, a click on it saves the session
    // and opens the ball list.
    view = finder.findRequiredView(source, R.id.rl_ball, "field 'rlBall' and method 'onClick'");
    target.rlBall = finder.castView(view, R.id.rl_ball, "field 'rlBall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_threed_play, "field 'ivThreedPlay'");
    target.ivThreedPlay = finder.castView(view, R.id.iv_threed_play, "field 'ivThreedPlay'");
    view = finder.findRequiredView(source, R.id.tv_swing_speed, "field 'tvSwingSpeed'");
    target.tvSwingSpeed = finder.castView(view, R.id.tv_swing_speed, "field 'tvSwingSpeed'");
    view = finder.findRequiredView(source, R.id.ftv_target, "field 'ftvTarget'");
    target.ftvTarget = finder.castView(view, R.id.ftv_target, "field 'ftvTarget'");
    view = finder.findRequiredView(source, R.id.rl_swing_speed, "field 'rlSwingSpeed'");
    target.rlSwingSpeed = finder.castView(view, R.id.rl_swing_speed, "field 'rlSwingSpeed'");
    view = finder.findRequiredView(source, R.id.tv_time_to_contact, "field 'tvTimeToContact'");
    target.tvTimeToContact = finder.castView(view, R.id.tv_time_to_contact, "field 'tvTimeToContact'");
    view = finder.findRequiredView(source, R.id.ftv_bat_time, "field 'ftvBatTime'");
    target.ftvBatTime = finder.castView(view, R.id.ftv_bat_time, "field 'ftvBatTime'");
    view = finder.findRequiredView(source, R.id.rl_time_to_contact, "field 'rlTimeToContact'");
    target.rlTimeToContact = finder.castView(view, R.id.rl_time_to_contact, "field 'rlTimeToContact'");
    view = finder.findRequiredView(source, R.id.tv_vertical_bat_angel, "field 'tvVerticalBatAngel'");
    target.tvVerticalBatAngel = finder.castView(view, R.id.tv_vertical_bat_angel, "field 'tvVerticalBatAngel'");
    view = finder.findRequiredView(source, R.id.ftv_impact_angle, "field 'ftvImpactAngle'");
    target.ftvImpactAngle = finder.castView(view, R.id.ftv_impact_angle, "field 'ftvImpactAngle'");
    view = finder.findRequiredView(source, R.id.rl_impact_angle, "field 'rlImpactAngle'");
    target.rlImpactAngle = finder.castView(view, R.id.rl_impact_angle, "field 'rlImpactAngle'");
    view = finder.findRequiredView(source, R.id.tv_bat_pat_angle, "field 'tvBatPatAngle'");
    target.tvBatPatAngle = finder.castView(view, R.id.tv_bat_pat_angle, "field 'tvBatPatAngle'");
    view = finder.findRequiredView(source, R.id.ftv_bat_pat_angle, "field 'ftvBatPatAngle'");
    target.ftvBatPatAngle = finder.castView(view, R.id.ftv_bat_pat_angle, "field 'ftvBatPatAngle'");
    view = finder.findRequiredView(source, R.id.rl_bat_path_angle, "field 'rlBatPathAngle'");
    target.rlBatPathAngle = finder.castView(view, R.id.rl_bat_path_angle, "field 'rlBatPathAngle'");
    view = finder.findRequiredView(source, R.id.parent_layout, "field 'parentLayout'");
    target.parentLayout = finder.castView(view, R.id.parent_layout, "field 'parentLayout'");
    // activityThreeD is looked up like any other child id, so the layout root must carry this id
    // as well.
    view = finder.findRequiredView(source, R.id.activity_three_d, "field 'activityThreeD'");
    target.activityThreeD = finder.castView(view, R.id.activity_three_d, "field 'activityThreeD'");
    view = finder.findRequiredView(source, R.id.ll_threed_bottom, "field 'llThreedBottom'");
    target.llThreedBottom = finder.castView(view, R.id.ll_threed_bottom, "field 'llThreedBottom'");
    view = finder.findRequiredView(source, R.id.tv_re_connecting, "field 'tvReConnecting'");
    target.tvReConnecting = finder.castView(view, R.id.tv_re_connecting, "field 'tvReConnecting'");
  }

  /**
   * Clears each field that bind assigned, so the target stops holding the views; the click
   * listeners set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.toolbarLeft = null;
    target.toolbarLeftText = null;
    target.llToolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.toolbarRightLl = null;
    target.ivOtherIcon = null;
    target.llRightImage = null;
    target.ivIcon = null;
    target.llRightImageSencond = null;
    target.tvRight = null;
    target.toolbarRightLlWithtv = null;
    target.toolbar = null;
    target.ivBallChild = null;
    target.tvBallChildLength = null;
    target.tvBallChildWeight = null;
    target.tvBallChildName = null;
    target.imageView = null;
    target.rlBall = null;
    target.ivThreedPlay = null;
    target.tvSwingSpeed = null;
    target.ftvTarget = null;
    target.rlSwingSpeed = null;
    target.tvTimeToContact = null;
    target.ftvBatTime = null;
    target.rlTimeToContact = null;
    target.tvVerticalBatAngel = null;
    target.ftvImpactAngle = null;
    target.rlImpactAngle = null;
    target.tvBatPatAngle = null;
    target.ftvBatPatAngle = null;
    target.rlBatPathAngle = null;
    target.parentLayout = null;
    target.activityThreeD = null;
    target.llThreedBottom = null;
    target.tvReConnecting = null;
  }
}
