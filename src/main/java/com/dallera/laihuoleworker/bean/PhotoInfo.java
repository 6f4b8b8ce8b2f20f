/*
 * Carries a position, a total size and a list of image paths between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: position,
 * totalSize, then the list. Swapping any two would misread the data.
 */
package com.dallera.laihuoleworker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PhotoInfo implements Parcelable {

    private int position;
    private int totalSize;
    private List<String> imagePath;

    public PhotoInfo(int position, int totalSize, List<String> imagePath) {
        this.position = position;
        this.totalSize = totalSize;
        this.imagePath = imagePath;
    }

    protected PhotoInfo(Parcel in) {
        position = in.readInt();
        totalSize = in.readInt();
        // Reads back a new list, or null when a null list was written.
        imagePath = in.createStringArrayList();
    }

    public int getPosition() {
        return position;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public List<String> getImagePath() {
        return imagePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeInt(totalSize);
        dest.writeStringList(imagePath);
    }

    /**
     * CREATOR is the static field the platform looks up to rebuild instances from a Parcel.
     */
    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
