/*
 * Carries a live session's title, people count, teacher and courseware list across Android
 * Parcels, for example in Intent extras. The nested TeacherBean is itself Parcelable and is
 * written inside the outer parcel. Instances are built only by reading a Parcel through CREATOR,
 * because the sole constructor takes a Parcel and is protected.
 */
package com.melsatia.zxxx.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LiveInfoBean implements Parcelable {

    private String title;
    private String people_num;
    private TeacherBean teacher;
    private List<String> courseware;

    /**
     * Reads the values in exactly the order writeToParcel writes them: two Strings, the teacher,
     * then the string list. Changing one side without the other misreads every later value.
     * TeacherBean's class loader is passed so that readParcelable can find that class.
     */
    protected LiveInfoBean(Parcel in) {
        title = in.readString();
        people_num = in.readString();
        teacher = in.readParcelable(TeacherBean.class.getClassLoader());
        courseware = in.createStringArrayList();
    }

    public String getTitle() {
        return title;
    }

    public String getPeople_num() {
        return people_num;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public List<String> getCourseware() {
        return courseware;
    }

    /**
     * The teacher is written with writeParcelable, which also writes its class name and allows a
     * null teacher. The courseware list uses writeStringList, the counterpart of
     * createStringArrayList on the read side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(people_num);
        dest.writeParcelable(teacher, flags);
        dest.writeStringList(courseware);
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires a public static CREATOR field named exactly this to rebuild Parcelables.
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<LiveInfoBean> CREATOR = new Creator<LiveInfoBean>() {
        @Override
        public LiveInfoBean createFromParcel(Parcel in) {
            return new LiveInfoBean(in);
        }

        @Override
        public LiveInfoBean[] newArray(int size) {
            return new LiveInfoBean[size];
        }
    };

    /**
     * Writes and reads its three Strings in the same order (name, desc, pic). A mismatch in that
     * order would swap the values.
     */
    public static class TeacherBean implements Parcelable {

        private String name;
        private String desc;
        private String pic;

        protected TeacherBean(Parcel in) {
            name = in.readString();
            desc = in.readString();
            pic = in.readString();
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getPic() {
            return pic;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(desc);
            dest.writeString(pic);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TeacherBean> CREATOR = new Creator<TeacherBean>() {
            @Override
            public TeacherBean createFromParcel(Parcel in) {
                return new TeacherBean(in);
            }

            @Override
            public TeacherBean[] newArray(int size) {
                return new TeacherBean[size];
            }
        };
    }
}
