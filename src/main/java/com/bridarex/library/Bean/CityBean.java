/*
 * Models the area list answer with fields named exactly as the JSON keys, so renaming a field
 * stops it from being filled when the body is parsed into this class. Only AreaListBean crosses
 * screens. It is written to a Parcel as two strings and rebuilt through CREATOR.
 */
package com.bridarex.library.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answer of the area list request:
 * {"datas": {"area_list": [{"area_id": "1", "area_name": "北京"}, ...]}}.
 */
public class CityBean {

    /**
     * Stays null when the answer has no datas object, so callers must check before reading
     * area_list.
     */
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        /**
         * The underscored name matches the JSON key; it is null when that key is absent.
         */
        private List<AreaListBean> area_list;

        public List<AreaListBean> getArea_list() {
            return area_list;
        }

        public void setArea_list(List<AreaListBean> area_list) {
            this.area_list = area_list;
        }

        /**
         * One area. Parcelable, as the picked areas are returned in an intent.
         */
        public static class AreaListBean implements Parcelable {
            private String area_id;
            private String area_name;

            public AreaListBean() {
            }

            /**
             * Reads in the same order writeToParcel writes: id, then name. Changing one order
             * without the other swaps the two values.
             */
            protected AreaListBean(Parcel in) {
                area_id = in.readString();
                area_name = in.readString();
            }

            public String getArea_id() {
                return area_id;
            }

            public void setArea_id(String area_id) {
                this.area_id = area_id;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            @Override
            public int describeContents() {
                // No file descriptors are inside, so no special content flags are reported.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Must stay in step with the Parcel constructor's read order.
                dest.writeString(area_id);
                dest.writeString(area_name);
            }

            /**
             * Required by Parcelable; it is used to rebuild areas read from an intent extra and to
             * allocate arrays of them.
             */
            public static final Creator<AreaListBean> CREATOR = new Creator<AreaListBean>() {
                @Override
                public AreaListBean createFromParcel(Parcel in) {
                    return new AreaListBean(in);
                }

                @Override
                public AreaListBean[] newArray(int size) {
                    return new AreaListBean[size];
                }
            };
        }
    }
}
