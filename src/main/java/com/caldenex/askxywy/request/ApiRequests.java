package com.caldenex.askxywy.request;

import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

/**
 * Another name of {@link XywyApi} some screens call.
 */
public class ApiRequests extends RequestApi {

    public static void getFamilyDoctorPage(String departmentParentId, String departmentId, String areaParentId,
                                           String areaId, int page, String priceSort, String level, String visiting,
                                           String threeA, String rank, ResponseCallback callback, Object tag) {
        getFamilyDoctorList(departmentId, departmentParentId, areaParentId, areaId, page, priceSort, level,
                visiting, threeA, rank, callback, tag);
    }
}
