package com.caldenex.askxywy.request;

import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

/**
 * Another name of {@link XywyApi} some screens call.
 */
public class ApiRequests extends RequestApi {

    public static void getFamilyDoctorPage(String departmentParentId, String departmentId, String areaParentId,
                                           String areaId, int page, String priceSort, String level, String visiting,
                                           String threeA, String rank, ResponseCallback callback, Object tag) {
        // The list screen's departmentParentId holds its second-level pick, the depa_id the list asks for.
        getFamilyDoctorList(departmentParentId, departmentId, areaParentId, areaId, page, priceSort, level,
                visiting, threeA, rank, callback, tag);
    }
}
