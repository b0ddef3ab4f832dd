package cn.jeesoft.widget.pickerview;

/**
 * Replacement for the LoopView wheel's listener (see LoopView).
 */
public interface LoopListener {
    void onItemSelect(int item);
}
