package com.caldenex.oauth.widget.title;

/**
 * Callbacks of the title views ({@link TitleViewWithBack}, {@link TitleViewWithCloseBtn}). Each returns true when it
 * handled the click; a back click nobody handles finishes the activity. Screens override only the ones they need,
 * under the names they use.
 */
public abstract class TitleBarListener {

    public boolean onBackClick() { return false; }

    public boolean onBackClicked() { return false; }

    public boolean onLeftClick() { return false; }

    public boolean onLeftBtnClick() { return false; }

    public boolean onLeftImageClick() { return false; }

    public boolean onRightClick() { return false; }

    public boolean onRightBtnClick() { return false; }

    public boolean onRightBtnClicked() { return false; }

    public boolean onRightButtonClick() { return false; }

    public boolean onRightTextClick() { return false; }

    public boolean onRightTextClicked() { return false; }

    public boolean onRightImageClick() { return false; }

    public boolean onRightIconClick() { return false; }

    public boolean onSecondaryClick() { return false; }

    public boolean onTitleClick() { return false; }

    public boolean onTitleClicked() { return false; }

    public boolean onCenterClick() { return false; }

    public boolean onMiddleClick() { return false; }

    public boolean onCenterLongClick() { return false; }

    /** Overridden by the reward screen; the title views never call it. */
    public boolean testAlert() { return false; }
}
