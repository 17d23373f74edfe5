/*
 * Looks up the four views by id and casts them into the matching non-private fields of
 * DrugAdministrationActivity through the ButterKnife Finder. The quoted field name is passed along
 * so that a missing required view is reported by the field it was meant for.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import com.caldenex.askxywy.R;

public class DrugAdministrationActivity$$ViewBinder<T extends com.caldenex.askxywy.activities.DrugAdministrationActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drug_lv, "field 'DrugLv'");
    target.DrugLv = finder.castView(view, R.id.drug_lv, "field 'DrugLv'");
    view = finder.findRequiredView(source, R.id.drug_add, "field 'drugAdd'");
    target.drugAdd = finder.castView(view, R.id.drug_add, "field 'drugAdd'");
    view = finder.findRequiredView(source, R.id.drug_admin_title, "field 'drugAdminTitle'");
    target.drugAdminTitle = finder.castView(view, R.id.drug_admin_title, "field 'drugAdminTitle'");
    view = finder.findRequiredView(source, R.id.drug_rl, "field 'drugRl'");
    target.drugRl = finder.castView(view, R.id.drug_rl, "field 'drugRl'");
  }

  /**
   * Nulls the same four fields that bind set, so the activity no longer holds those views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.DrugLv = null;
    target.drugAdd = null;
    target.drugAdminTitle = null;
    target.drugRl = null;
  }
}
