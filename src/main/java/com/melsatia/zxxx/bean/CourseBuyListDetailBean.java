/*
 * Holds a course's detail data: picture, price, title, xqimg, xxnumber and its chapter list. Only
 * the chapter class is Parcelable, so a chapter can travel in an Intent or Bundle on its own while
 * the outer object cannot.
 */
package com.melsatia.zxxx.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseBuyListDetailBean {

    private String picture;
    private String price;
    private String title;
    private String xqimg;
    private String xxnumber;
    private List<ZjdataBean> zjdata;

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getXqimg() {
        return xqimg;
    }

    public String getXxnumber() {
        return xxnumber;
    }

    public List<ZjdataBean> getZjdata() {
        return zjdata;
    }

    // A chapter of the course outline.
    public static class ZjdataBean implements Parcelable {

        private String title;

        /**
         * Reads title back in the order writeToParcel wrote it. Any added field must be written
         * and read at the same place in both methods.
         */
        protected ZjdataBean(Parcel in) {
            title = in.readString();
        }

        public String getTitle() {
            return title;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so this returns 0.
            return 0;
        }

        /**
         * Android looks up this static CREATOR by name to rebuild chapters, and arrays of
         * chapters, from a Parcel.
         */
        public static final Creator<ZjdataBean> CREATOR = new Creator<ZjdataBean>() {
            @Override
            public ZjdataBean createFromParcel(Parcel in) {
                return new ZjdataBean(in);
            }

            @Override
            public ZjdataBean[] newArray(int size) {
                return new ZjdataBean[size];
            }
        };
    }
}
