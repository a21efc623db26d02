/*
 * Holds one work group record that Gson fills from the JSON keys gid, orgid, departid, departname
 * and type, and that Android can pass between components as a Parcelable. writeToParcel and the
 * Parcel constructor move the five fields in one fixed order. CREATOR uses that constructor to
 * rebuild single items and arrays.
 */
package com.fenvifen.avconsdk.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @Description 工作群
 **/
public class WorkGroupItem implements Parcelable {
    @SerializedName("gid")
    private String gid;
    @SerializedName("orgid")
    private String orgid;
    @SerializedName("departid")
    private String departid;
    @SerializedName("departname")
    private String departname;
    @SerializedName("type")
    private int type;// 分组分类（0为可删除，1不可删除）

    public WorkGroupItem() {
    }

    public WorkGroupItem(String gid, String orgid, String departid, String departname, int type) {
        this.gid = gid;
        this.orgid = orgid;
        this.departid = departid;
        this.departname = departname;
        this.type = type;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getDepartid() {
        return departid;
    }

    public void setDepartid(String departid) {
        this.departid = departid;
    }

    public String getDepartname() {
        return departname;
    }

    public void setDepartname(String departname) {
        this.departname = departname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only type 0 counts as deletable, so any other value returns false.
     */
    public boolean isCanDelete() {
        return type == 0;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    @Override
    public String toString() {
        return "WorkGroupItem{" +
                "gid='" + gid + '\'' +
                ", orgid='" + orgid + '\'' +
                ", departid='" + departid + '\'' +
                ", departname='" + departname + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (gid, orgid, departid, departname, type) is the order the Parcel
        // constructor reads back, so adding or reordering a field means changing both places
        // together.
        dest.writeString(this.gid);
        dest.writeString(this.orgid);
        dest.writeString(this.departid);
        dest.writeString(this.departname);
        dest.writeInt(this.type);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A mismatch would shift every
     * later value, for example reading departname into departid.
     */
    protected WorkGroupItem(Parcel in) {
        this.gid = in.readString();
        this.orgid = in.readString();
        this.departid = in.readString();
        this.departname = in.readString();
        this.type = in.readInt();
    }

    /**
     * Android's Parcelable framework looks up this static field to recreate instances. newArray
     * only allocates an array of nulls of the given size.
     */
    public static final Creator<WorkGroupItem> CREATOR = new Creator<WorkGroupItem>() {
        @Override
        public WorkGroupItem createFromParcel(Parcel source) {
            return new WorkGroupItem(source);
        }

        @Override
        public WorkGroupItem[] newArray(int size) {
            return new WorkGroupItem[size];
        }
    };
}
