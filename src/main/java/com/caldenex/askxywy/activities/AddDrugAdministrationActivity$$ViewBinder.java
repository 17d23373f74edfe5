/*
 * Connects each widget field of AddDrugAdministrationActivity to its view in the inflated layout,
 * and releases those fields later. bind looks up every view by resource id in the source, casts it
 * to the field's declared type and assigns it directly to the target's package-visible field.
 * unbind sets the same fields back to null. bind must run after the layout is in place and before
 * any code reads these fields. Every field cleared in unbind is one that bind assigns, so after
 * unbind the activity holds no view references through them.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

/**
 * The type bound T lets one binder serve AddDrugAdministrationActivity and any subclass. Writing
 * the fields directly requires the binder to sit in the activity's package and the fields to be
 * non-private.
 */
public class AddDrugAdministrationActivity$$ViewBinder<T extends AddDrugAdministrationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup. Each pair of lines fetches a view and then
        // casts it, so a missing id or a wrong widget type fails at that field.
        View view;
        // ButterKnife's findRequiredView throws instead of returning null when the id is absent
        // from the source. The quoted description goes into that error, which is why each
        // description names the field it fills.
        view = finder.findRequiredView(source, R.id.add__drug_title, "field 'addDrugTitle'");
        // castView casts to the type the assignment expects, a TitleViewWithBack here, and reports
        // a mismatch using the same id and description.
        target.addDrugTitle = finder.castView(view, R.id.add__drug_title, "field 'addDrugTitle'");
        view = finder.findRequiredView(source, R.id.add_drug_name, "field 'addDrugName'");
        target.addDrugName = finder.castView(view, R.id.add_drug_name, "field 'addDrugName'");
        view = finder.findRequiredView(source, R.id.add_drug_name_ll, "field 'addDrugNameLl'");
        target.addDrugNameLl = finder.castView(view, R.id.add_drug_name_ll, "field 'addDrugNameLl'");
        view = finder.findRequiredView(source, R.id.add_drug_person_name, "field 'addDrugPersonName'");
        target.addDrugPersonName = finder.castView(view, R.id.add_drug_person_name, "field 'addDrugPersonName'");
        view = finder.findRequiredView(source, R.id.add_drug_person_ll, "field 'addDrugPersonLl'");
        target.addDrugPersonLl = finder.castView(view, R.id.add_drug_person_ll, "field 'addDrugPersonLl'");
        view = finder.findRequiredView(source, R.id.add_drug_cycle_name, "field 'addDrugCycleName'");
        target.addDrugCycleName = finder.castView(view, R.id.add_drug_cycle_name, "field 'addDrugCycleName'");
        view = finder.findRequiredView(source, R.id.add_drug_cycle_ll, "field 'addDrugCycleLl'");
        target.addDrugCycleLl = finder.castView(view, R.id.add_drug_cycle_ll, "field 'addDrugCycleLl'");
        view = finder.findRequiredView(source, R.id.add_drug_number_name, "field 'addDrugNumberName'");
        target.addDrugNumberName = finder.castView(view, R.id.add_drug_number_name, "field 'addDrugNumberName'");
        // Ids and fields are paired by name, not by position. This lookup for the time row sits
        // between the number text and the number row, following the field order in the activity.
        view = finder.findRequiredView(source, R.id.add_drug_time_ll, "field 'addDrugTimeLl'");
        target.addDrugTimeLl = finder.castView(view, R.id.add_drug_time_ll, "field 'addDrugTimeLl'");
        view = finder.findRequiredView(source, R.id.add_drug_time_name, "field 'addDrugTimeName'");
        target.addDrugTimeName = finder.castView(view, R.id.add_drug_time_name, "field 'addDrugTimeName'");
        view = finder.findRequiredView(source, R.id.add_drug_number_ll, "field 'addDrugNumberLl'");
        target.addDrugNumberLl = finder.castView(view, R.id.add_drug_number_ll, "field 'addDrugNumberLl'");
        // The five numbered time rows are bound as text and container pairs, so the activity can
        // both fill and show or hide each row from 01 to 05.
        view = finder.findRequiredView(source, R.id.add_drug_time_name01, "field 'addDrugTimeName01'");
        target.addDrugTimeName01 = finder.castView(view, R.id.add_drug_time_name01, "field 'addDrugTimeName01'");
        view = finder.findRequiredView(source, R.id.add_drug_time_ll01, "field 'addDrugTimeLl01'");
        target.addDrugTimeLl01 = finder.castView(view, R.id.add_drug_time_ll01, "field 'addDrugTimeLl01'");
        view = finder.findRequiredView(source, R.id.add_drug_time_name02, "field 'addDrugTimeName02'");
        target.addDrugTimeName02 = finder.castView(view, R.id.add_drug_time_name02, "field 'addDrugTimeName02'");
        view = finder.findRequiredView(source, R.id.add_drug_time_ll02, "field 'addDrugTimeLl02'");
        target.addDrugTimeLl02 = finder.castView(view, R.id.add_drug_time_ll02, "field 'addDrugTimeLl02'");
        view = finder.findRequiredView(source, R.id.add_drug_time_name03, "field 'addDrugTimeName03'");
        target.addDrugTimeName03 = finder.castView(view, R.id.add_drug_time_name03, "field 'addDrugTimeName03'");
        view = finder.findRequiredView(source, R.id.add_drug_time_ll03, "field 'addDrugTimeLl03'");
        target.addDrugTimeLl03 = finder.castView(view, R.id.add_drug_time_ll03, "field 'addDrugTimeLl03'");
        view = finder.findRequiredView(source, R.id.add_drug_time_name04, "field 'addDrugTimeName04'");
        target.addDrugTimeName04 = finder.castView(view, R.id.add_drug_time_name04, "field 'addDrugTimeName04'");
        view = finder.findRequiredView(source, R.id.add_drug_time_ll04, "field 'addDrugTimeLl04'");
        target.addDrugTimeLl04 = finder.castView(view, R.id.add_drug_time_ll04, "field 'addDrugTimeLl04'");
        view = finder.findRequiredView(source, R.id.add_drug_time_name05, "field 'addDrugTimeName05'");
        target.addDrugTimeName05 = finder.castView(view, R.id.add_drug_time_name05, "field 'addDrugTimeName05'");
        view = finder.findRequiredView(source, R.id.add_drug_time_ll05, "field 'addDrugTimeLl05'");
        target.addDrugTimeLl05 = finder.castView(view, R.id.add_drug_time_ll05, "field 'addDrugTimeLl05'");
        view = finder.findRequiredView(source, R.id.add_drug_text, "field 'addDrugText'");
        target.addDrugText = finder.castView(view, R.id.add_drug_text, "field 'addDrugText'");
        view = finder.findRequiredView(source, R.id.add_drug_meter_name, "field 'addDrugMeterName'");
        target.addDrugMeterName = finder.castView(view, R.id.add_drug_meter_name, "field 'addDrugMeterName'");
        view = finder.findRequiredView(source, R.id.add_drug_meter, "field 'addDrugMeter'");
        target.addDrugMeter = finder.castView(view, R.id.add_drug_meter, "field 'addDrugMeter'");
        view = finder.findRequiredView(source, R.id.add_drug_starttime_name, "field 'addDrugStarttimeName'");
        target.addDrugStarttimeName = finder.castView(view, R.id.add_drug_starttime_name, "field 'addDrugStarttimeName'");
        view = finder.findRequiredView(source, R.id.add_drug_starttime_ll, "field 'addDrugStarttimeLl'");
        target.addDrugStarttimeLl = finder.castView(view, R.id.add_drug_starttime_ll, "field 'addDrugStarttimeLl'");
        view = finder.findRequiredView(source, R.id.add_drug_admin_ll, "field 'addDrugAdminLl'");
        target.addDrugAdminLl = finder.castView(view, R.id.add_drug_admin_ll, "field 'addDrugAdminLl'");
        // The value is cast to ToggleButton, so the layout must declare that widget type at this
        // id or binding fails.
        view = finder.findRequiredView(source, R.id.add_drug_admin_tb, "field 'addDrugAdminTb'");
        target.addDrugAdminTb = finder.castView(view, R.id.add_drug_admin_tb, "field 'addDrugAdminTb'");
        view = finder.findRequiredView(source, R.id.add_drug_delete, "field 'addDrugDelete'");
        target.addDrugDelete = finder.castView(view, R.id.add_drug_delete, "field 'addDrugDelete'");
    }

    @Override
    public void unbind(T target) {
        target.addDrugTitle = null;
        target.addDrugName = null;
        target.addDrugNameLl = null;
        target.addDrugPersonName = null;
        target.addDrugPersonLl = null;
        target.addDrugCycleName = null;
        target.addDrugCycleLl = null;
        target.addDrugNumberName = null;
        // The clearing order differs a little from bind here, which has no effect because each
        // assignment is independent.
        target.addDrugTimeLl = null;
        target.addDrugTimeName = null;
        target.addDrugNumberLl = null;
        target.addDrugTimeName01 = null;
        target.addDrugTimeLl01 = null;
        target.addDrugTimeName02 = null;
        target.addDrugTimeLl02 = null;
        target.addDrugTimeName03 = null;
        target.addDrugTimeLl03 = null;
        target.addDrugTimeName04 = null;
        target.addDrugTimeLl04 = null;
        target.addDrugTimeName05 = null;
        target.addDrugTimeLl05 = null;
        target.addDrugText = null;
        target.addDrugMeterName = null;
        target.addDrugMeter = null;
        target.addDrugStarttimeName = null;
        target.addDrugStarttimeLl = null;
        target.addDrugAdminLl = null;
        target.addDrugAdminTb = null;
        target.addDrugDelete = null;
    }
}
