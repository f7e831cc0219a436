/*
 * Wraps each home live-list row in a HotLiveBean, keeping the order.
 */
package com.quavavel.ob2s2.util;

import com.quavavel.ob2s2.bean.HotLiveBean;
import com.quavavel.ob2s2.data.dto.HomeLiveListDto;

import java.util.ArrayList;
import java.util.List;

public class EntityUtils {

    public static List<HotLiveBean> converHotLiveBean(List<HomeLiveListDto.RowsBean> rows) {
        List<HotLiveBean> list = new ArrayList<>();
        // A null row list yields an empty list, never null.
        if (rows == null) {
            return list;
        }
        for (HomeLiveListDto.RowsBean row : rows) {
            HotLiveBean bean = new HotLiveBean();
            bean.setItem(row);
            list.add(bean);
        }
        return list;
    }
}
