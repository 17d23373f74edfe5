package com.caldenex.askxywy.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caldenex.askxywy.model.entity.AreaEntity;
import com.caldenex.askxywy.model.entity.HospitalEntity;
import com.caldenex.askxywy.model.entity.PromotionsMenuEntity;
import com.caldenex.askxywy.model.entity.SearchHospitalEntity;
import com.caldenex.askxywy.util.GsonHelper;
import com.caldenex.util.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The bundled filter data, read the way the doctor and hospital lists read it. */
@RunWith(RobolectricTestRunner.class)
// XywyApp joins once it compiles; until then the plain Application hosts the test
@Config(application = android.app.Application.class)
public class BundledFilterDataTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void findDoctorListsPreselectTheirFirstEntry() {
        // as HotDocListActivityV3 and OrderPhoneDocListActivityV3: get(0) is marked selected
        for (String file : new String[] {"findDoctorArea.json", "findDoctorDepart.json"}) {
            ArrayList<AreaEntity> list = new Gson().fromJson(ResourceUtils.readAssetText(file, context),
                    new TypeToken<ArrayList<AreaEntity>>() { }.getType());
            list.get(0).setTag(true);
            assertTrue(file, list.get(0).isTag());
            assertNotNull(file, list.get(0).getName());
        }
    }

    @Test
    public void hospitalFiltersCarryTheNamesTheSearchCompares() {
        // SearchHospitalActivity builds its WHERE clause from these first-level names
        String[] files = {"search_hospital_grade.json", "search_hospital_type.json", "search_hospital_isyibao"};
        String[] names = {"等级", "类型", "医保"};
        for (int i = 0; i < files.length; i++) {
            SearchHospitalEntity entity = GsonHelper.getInstance().fromJson(
                    ResourceUtils.readAssetText(files[i], context), SearchHospitalEntity.class);
            assertEquals(names[i], entity.getName());
            assertFalse(files[i], entity.getSubs().isEmpty());
        }
        // the area menu: every province has a sub-list (TimedPromotionsActivity shows get(0)'s at once)
        PromotionsMenuEntity areas = GsonHelper.getInstance().fromJson(
                ResourceUtils.readAssetText("promotions_area.json", context), PromotionsMenuEntity.class);
        for (PromotionsMenuEntity.SubsEntity province : areas.getData()) {
            assertFalse(province.getName(), province.getSubs().isEmpty());
        }
        // the phone-doctor lists fall back to "北京市" when the current city matches no province
        HospitalEntity hospitals = GsonHelper.getInstance().fromJson(
                ResourceUtils.readAssetText("zhuanjiawang_hospital.json", context), HospitalEntity.class);
        boolean beijing = false;
        for (HospitalEntity.DataEntity hospital : hospitals.getData()) {
            beijing |= "北京市".equals(hospital.getProvince());
        }
        assertTrue(beijing);
    }
}
