/*
 * Binds the activity's layout views to its fields, and clears them again. bind looks up each ID
 * under the given source, casts the view to the field's declared type and assigns it. unbind sets
 * the same seventeen fields back to null. bind has to run after the layout is in place, because
 * every lookup here is required.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import com.caldenex.askxywy.R;

public class AllFuctionsActivity$$ViewBinder<T extends com.caldenex.askxywy.activities.AllFuctionsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field name when its ID is missing under
   * source. If a layout change drops any of these IDs, binding fails as a whole rather than
   * leaving one field null. castView then converts the found view to the field's type, and the
   * quoted name is used in any error it reports.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.MineContainer, "field 'mMineContainer'");
    target.mMineContainer = finder.castView(view, R.id.MineContainer, "field 'mMineContainer'");
    view = finder.findRequiredView(source, R.id.docContainer, "field 'mDocContainer'");
    target.mDocContainer = finder.castView(view, R.id.docContainer, "field 'mDocContainer'");
    view = finder.findRequiredView(source, R.id.functionContainer, "field 'mFunctionContainer'");
    target.mFunctionContainer = finder.castView(view, R.id.functionContainer, "field 'mFunctionContainer'");
    view = finder.findRequiredView(source, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
    target.mTitlebarTimedPromotions = finder.castView(view, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
    view = finder.findRequiredView(source, R.id.stepCount, "field 'mStepCount'");
    target.mStepCount = finder.castView(view, R.id.stepCount, "field 'mStepCount'");
    view = finder.findRequiredView(source, R.id.caloriesCount, "field 'mCaloriesCount'");
    target.mCaloriesCount = finder.castView(view, R.id.caloriesCount, "field 'mCaloriesCount'");
    view = finder.findRequiredView(source, R.id.movementDistance, "field 'mMovementDistance'");
    target.mMovementDistance = finder.castView(view, R.id.movementDistance, "field 'mMovementDistance'");
    view = finder.findRequiredView(source, R.id.remind_name, "field 'mRemindName'");
    target.mRemindName = finder.castView(view, R.id.remind_name, "field 'mRemindName'");
    view = finder.findRequiredView(source, R.id.remind_drug_name, "field 'mRemindDrugName'");
    target.mRemindDrugName = finder.castView(view, R.id.remind_drug_name, "field 'mRemindDrugName'");
    view = finder.findRequiredView(source, R.id.remind_drug_time, "field 'mRemindDrugTime'");
    target.mRemindDrugTime = finder.castView(view, R.id.remind_drug_time, "field 'mRemindDrugTime'");
    // The reminder card and the add-reminder card are bound as separate views. The activity
    // switches between them by toggling visibility, so both IDs must stay in the layout.
    view = finder.findRequiredView(source, R.id.remind_drug_ll, "field 'mRemindDrugLl'");
    target.mRemindDrugLl = finder.castView(view, R.id.remind_drug_ll, "field 'mRemindDrugLl'");
    view = finder.findRequiredView(source, R.id.remind_drug_add, "field 'mRemindDrugAdd'");
    target.mRemindDrugAdd = finder.castView(view, R.id.remind_drug_add, "field 'mRemindDrugAdd'");
    view = finder.findRequiredView(source, R.id.eight_water_delete, "field 'mEightWaterDelete'");
    target.mEightWaterDelete = finder.castView(view, R.id.eight_water_delete, "field 'mEightWaterDelete'");
    view = finder.findRequiredView(source, R.id.eight_water_add, "field 'mEightWaterAdd'");
    target.mEightWaterAdd = finder.castView(view, R.id.eight_water_add, "field 'mEightWaterAdd'");
    view = finder.findRequiredView(source, R.id.eight_water_number, "field 'mEightWaterNumber'");
    target.mEightWaterNumber = finder.castView(view, R.id.eight_water_number, "field 'mEightWaterNumber'");
    view = finder.findRequiredView(source, R.id.eight_water_cup, "field 'mEightWaterCup'");
    target.mEightWaterCup = finder.castView(view, R.id.eight_water_cup, "field 'mEightWaterCup'");
    // mStepContainer is declared as a plain View, so the found view is stored without going
    // through castView.
    view = finder.findRequiredView(source, R.id.stepContainer, "field 'mStepContainer'");
    target.mStepContainer = view;
  }

  /**
   * Nulls every field that bind filled, in the same order, so the target stops holding references
   * to its views. Code that runs after this and touches these fields will find null.
   */
  @Override public void unbind(T target) {
    target.mMineContainer = null;
    target.mDocContainer = null;
    target.mFunctionContainer = null;
    target.mTitlebarTimedPromotions = null;
    target.mStepCount = null;
    target.mCaloriesCount = null;
    target.mMovementDistance = null;
    target.mRemindName = null;
    target.mRemindDrugName = null;
    target.mRemindDrugTime = null;
    target.mRemindDrugLl = null;
    target.mRemindDrugAdd = null;
    target.mEightWaterDelete = null;
    target.mEightWaterAdd = null;
    target.mEightWaterNumber = null;
    target.mEightWaterCup = null;
    target.mStepContainer = null;
  }
}
