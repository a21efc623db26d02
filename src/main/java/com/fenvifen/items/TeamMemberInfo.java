/*
 * Carries a team member's id, name and level across a Parcel, for example inside an Intent or
 * Bundle. writeToParcel writes userID, userName, then userlevel. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.fenvifen.items;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member of a team (group) as the engine hands it over when a team is created.
 */
public class TeamMemberInfo implements Parcelable {
    public String userID;
    public String userName;
    public int userlevel;

    public TeamMemberInfo(String userID, String userName, int userlevel) {
        this.userID = userID;
        this.userName = userName;
        this.userlevel = userlevel;
    }

    /**
     * The reads must mirror writeToParcel field for field. A field added to one side only shifts
     * every later value.
     */
    protected TeamMemberInfo(Parcel in) {
        userID = in.readString();
        userName = in.readString();
        userlevel = in.readInt();
    }

    public static final Creator<TeamMemberInfo> CREATOR = new Creator<TeamMemberInfo>() {
        @Override
        public TeamMemberInfo createFromParcel(Parcel in) {
            return new TeamMemberInfo(in);
        }

        @Override
        public TeamMemberInfo[] newArray(int size) {
            return new TeamMemberInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userID);
        dest.writeString(userName);
        dest.writeInt(userlevel);
    }
}
