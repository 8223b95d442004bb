/*
 * Carries a list of language entries, a selected-language string and a flag, and sends them
 * through Android Parcels. The outer class and its FavLanguageBean items each write and read their
 * fields in one fixed order, and the outer Parcel holds the bean list through the beans' own
 * CREATOR. isDefaultCheck scans the beans to find the first one marked checked. The outer class
 * has no no-argument constructor, so plain code can create it only from a Parcel.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FavLanguage implements Parcelable {
    /**
     * Starts as an empty string, but after a Parcel read it holds whatever was written, which is
     * null if null was written.
     */
    public String selectLanguage = "";
    public List<FavLanguageBean> list;
    private boolean is_set = false;

    public FavLanguage(Parcel in) {
        selectLanguage = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so list may be
        // null after reading.
        list = in.createTypedArrayList(FavLanguageBean.CREATOR);
        is_set = in.readByte() != 0;
    }

    /**
     * Returns the code of the first bean whose checked flag is set. It returns an empty string
     * when the list is null or empty, or when no bean is checked. For example, with beans en
     * (unchecked) and hi (checked) it returns hi's code.
     */
    public String isDefaultCheck() {
        if (list != null && list.size() > 0) {
            for (FavLanguageBean l : list) {
                if (l.isChecked())
                    return l.getCode();
            }
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.selectLanguage);
        // Each bean is written by its own writeToParcel, with no per-item class name, so the
        // reader must use FavLanguageBean.CREATOR.
        dest.writeTypedList(this.list);
        dest.writeByte(this.is_set ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills this object in the same order as writeToParcel and the Parcel constructor, so all
     * three must change together.
     */
    public void readFromParcel(Parcel source) {
        this.selectLanguage = source.readString();
        this.list = source.createTypedArrayList(FavLanguageBean.CREATOR);
        this.is_set = source.readByte() != 0;
    }


    public static final Creator<FavLanguage> CREATOR = new Creator<FavLanguage>() {
        @Override
        public FavLanguage createFromParcel(Parcel source) {
            return new FavLanguage(source);
        }

        @Override
        public FavLanguage[] newArray(int size) {
            return new FavLanguage[size];
        }
    };

    public boolean isIs_set() {
        return is_set;
    }

    public void setIs_set(boolean is_set) {
        this.is_set = is_set;
    }

    public List<FavLanguageBean> getList() {
        return list;
    }

    public void setList(List<FavLanguageBean> list) {
        this.list = list;
    }

    public String getSelectLanguage() {
        return selectLanguage;
    }

    public void setSelectLanguage(String selectLanguage) {
        this.selectLanguage = selectLanguage;
    }

    /**
     * One language entry. Its code is the value isDefaultCheck returns when checked is true.
     */
    public static class FavLanguageBean implements Parcelable {
        private String code;
        private String name;
        private String en_name;
        private String icon;
        private String describe;
        private boolean checked;

        public FavLanguageBean() {
        }

        /**
         * Reads in the same order as the Parcel constructor and writeToParcel: five strings, then
         * checked as one byte.
         */
        public void readFromParcel(Parcel source) {
            this.code = source.readString();
            this.name = source.readString();
            this.en_name = source.readString();
            this.icon = source.readString();
            this.describe = source.readString();
            this.checked = source.readByte() != 0;
        }


        public FavLanguageBean(Parcel in) {
            code = in.readString();
            name = in.readString();
            en_name = in.readString();
            icon = in.readString();
            describe = in.readString();
            checked = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.name);
            dest.writeString(this.en_name);
            dest.writeString(this.icon);
            dest.writeString(this.describe);
            // Written as 1 or 0, and the readers treat any nonzero byte as true.
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        }


        public static final Creator<FavLanguageBean> CREATOR = new Creator<FavLanguageBean>() {
            @Override
            public FavLanguageBean createFromParcel(Parcel source) {
                return new FavLanguageBean(source);
            }

            @Override
            public FavLanguageBean[] newArray(int size) {
                return new FavLanguageBean[size];
            }
        };

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEn_name() {
            return en_name;
        }

        public void setEn_name(String en_name) {
            this.en_name = en_name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }


}
