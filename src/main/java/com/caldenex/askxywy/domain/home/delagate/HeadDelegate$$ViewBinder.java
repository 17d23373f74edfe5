/*
 * Connects the eleven view fields of HeadDelegate to views in a layout, and later clears them.
 * bind looks up each id in the source with the finder, casts the found view to the field's
 * declared type, and assigns it straight into the target. unbind sets the same eleven fields back
 * to null. HeadDelegate's constructor reaches bind through ButterKnife.bind, and its unbindViews
 * reaches unbind through ButterKnife.unbind.
 */
package com.caldenex.askxywy.domain.home.delagate;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

/**
 * Writes the target's package-private fields directly, so this class has to stay in the same
 * package as HeadDelegate. T is bounded by HeadDelegate so that those fields are visible on it.
 */
public class HeadDelegate$$ViewBinder<T extends HeadDelegate> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an exception carrying the quoted field description when the
		// id is absent from source. A layout missing any of these ids therefore stops binding at
		// that field and leaves the later fields unset.
		view = finder.findRequiredView(source, R.id.btn_online_consult, "field 'btnOnlineConsult'");
		target.btnOnlineConsult = finder.castView(view, R.id.btn_online_consult, "field 'btnOnlineConsult'");
		view = finder.findRequiredView(source, R.id.btn_order_doctor, "field 'btnOrderDoctor'");
		target.btnOrderDoctor = finder.castView(view, R.id.btn_order_doctor, "field 'btnOrderDoctor'");
		view = finder.findRequiredView(source, R.id.btn_self_inspection, "field 'btnSelfInspection'");
		target.btnSelfInspection = finder.castView(view, R.id.btn_self_inspection, "field 'btnSelfInspection'");
		view = finder.findRequiredView(source, R.id.btn_health_encyclopedia, "field 'btnHealthEncyclopedia'");
		target.btnHealthEncyclopedia = finder.castView(view, R.id.btn_health_encyclopedia, "field 'btnHealthEncyclopedia'");
		view = finder.findRequiredView(source, R.id.fast_ask, "field 'cvFastAsk'");
		target.cvFastAsk = finder.castView(view, R.id.fast_ask, "field 'cvFastAsk'");
		view = finder.findRequiredView(source, R.id.fast_buy_medicine, "field 'cvFastBuyMedicine'");
		target.cvFastBuyMedicine = finder.castView(view, R.id.fast_buy_medicine, "field 'cvFastBuyMedicine'");
		view = finder.findRequiredView(source, R.id.phone_doctor, "field 'cvPhoneDoctor'");
		target.cvPhoneDoctor = finder.castView(view, R.id.phone_doctor, "field 'cvPhoneDoctor'");
		view = finder.findRequiredView(source, R.id.order_doctor, "field 'cvOrderDoctor'");
		target.cvOrderDoctor = finder.castView(view, R.id.order_doctor, "field 'cvOrderDoctor'");
		view = finder.findRequiredView(source, R.id.family_doctor, "field 'cvFamilyDoctor'");
		target.cvFamilyDoctor = finder.castView(view, R.id.family_doctor, "field 'cvFamilyDoctor'");
		view = finder.findRequiredView(source, R.id.tv_publish_news, "field 'tvPublishNews'");
		target.tvPublishNews = finder.castView(view, R.id.tv_publish_news, "field 'tvPublishNews'");
		view = finder.findRequiredView(source, R.id.tv_news_more, "field 'tvNewsMore'");
		target.tvNewsMore = finder.castView(view, R.id.tv_news_more, "field 'tvNewsMore'");
	}

	@Override public void unbind(T target) {
		// Clearing every field drops this object's references to the views; the fields stay null
		// until bind runs again.
		target.btnOnlineConsult = null;
		target.btnOrderDoctor = null;
		target.btnSelfInspection = null;
		target.btnHealthEncyclopedia = null;
		target.cvFastAsk = null;
		target.cvFastBuyMedicine = null;
		target.cvPhoneDoctor = null;
		target.cvOrderDoctor = null;
		target.cvFamilyDoctor = null;
		target.tvPublishNews = null;
		target.tvNewsMore = null;
	}
}
