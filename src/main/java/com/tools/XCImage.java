/*
 * Holds one captured image buffer with its width, height, stride, an id, a serial string and a
 * capture time, so it can be passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must use the same field order (sn, tag, id, width, height, stride, time
 * in milliseconds, data), or reading back shifts every later field.
 */
package com.tools;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class XCImage implements Parcelable {

    public String sn;
    public String tag;
    public int id;
    public int width;
    public int height;
    public int stride;
    public Date timeStamp;
    public byte[] data;

    /**
     * The Android framework uses CREATOR to rebuild instances from a parcel; newArray returns an
     * array of nulls.
     */
    public static final Creator<XCImage> CREATOR = new Creator<XCImage>() {
        @Override
        public XCImage createFromParcel(Parcel source) {
            return new XCImage(source);
        }

        @Override
        public XCImage[] newArray(int size) {
            return new XCImage[size];
        }
    };

    /**
     * tag is not set here and stays null; the data array is kept as given, so the caller's buffer
     * is shared.
     */
    public XCImage(byte[] data, int width, int height, int stride, int id, String sn) {
        this.width = width;
        this.height = height;
        this.stride = stride;
        this.sn = sn;
        this.id = id;
        this.timeStamp = new Date();
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public String getFormatName() {
        // "HH" is the 24-hour clock, so morning and afternoon times give different names.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // For sn "A1", id 3 and a 640x480 image with stride 640, the result is "A1_", then 17 time
        // digits, then "_3_640_480_640".
        return sn + "_" +  sdfDate.format(timeStamp) + "_" + id + "_" + width + "_" + height + "_" + stride;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public int getStride() {
        return stride;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sn);
        dest.writeString(tag);
        dest.writeInt(id);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(stride);
        // timeStamp must be non-null here; it travels as epoch milliseconds.
        dest.writeLong(timeStamp.getTime());
        dest.writeByteArray(data);
    }

    public XCImage(Parcel parcel) {
        // If a read fails, the stack trace is printed and the fields not yet read keep their
        // defaults.
        try {
            sn = parcel.readString();
            tag = parcel.readString();
            id = parcel.readInt();
            width = parcel.readInt();
            height = parcel.readInt();
            stride = parcel.readInt();
            timeStamp = new Date(parcel.readLong());
            // the pixel buffer is sized from the length written with it
            data = parcel.createByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
