/*
 * Wires the activity's six view fields: bind looks up each required view in the source by resource
 * id, casts it to the field's declared type and assigns it, and unbind sets the same six fields
 * back to null. Bind must run before the activity touches any of these fields.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class AddEatMedicineActivity$$ViewBinder<T extends AddEatMedicineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying the quoted field description when the id is
    // missing from the source, so a layout lacking any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.add_eat_medicine_edit, "field 'addEatMedicineEdit'");
    target.addEatMedicineEdit = finder.castView(view, R.id.add_eat_medicine_edit, "field 'addEatMedicineEdit'");
    view = finder.findRequiredView(source, R.id.add_eat_medicine_autoview, "field 'addEatMedicineAutoview'");
    target.addEatMedicineAutoview = finder.castView(view, R.id.add_eat_medicine_autoview, "field 'addEatMedicineAutoview'");
    view = finder.findRequiredView(source, R.id.add_eat_medicine_ll, "field 'addEatMedicineLl'");
    target.addEatMedicineLl = finder.castView(view, R.id.add_eat_medicine_ll, "field 'addEatMedicineLl'");
    view = finder.findRequiredView(source, R.id.add_eat_medicine_title, "field 'addEatMedicineTitle'");
    target.addEatMedicineTitle = finder.castView(view, R.id.add_eat_medicine_title, "field 'addEatMedicineTitle'");
    view = finder.findRequiredView(source, R.id.add_eat_medicine_edit_nodata, "field 'addEatMedicineEditNodata'");
    target.addEatMedicineEditNodata = finder.castView(view, R.id.add_eat_medicine_edit_nodata, "field 'addEatMedicineEditNodata'");
    view = finder.findRequiredView(source, R.id.eat_medicine_ll, "field 'eatMedicineLl'");
    target.eatMedicineLl = finder.castView(view, R.id.eat_medicine_ll, "field 'eatMedicineLl'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the activity's references to the bound views once the activity no
    // longer needs them.
    target.addEatMedicineEdit = null;
    target.addEatMedicineAutoview = null;
    target.addEatMedicineLl = null;
    target.addEatMedicineTitle = null;
    target.addEatMedicineEditNodata = null;
    target.eatMedicineLl = null;
  }
}
