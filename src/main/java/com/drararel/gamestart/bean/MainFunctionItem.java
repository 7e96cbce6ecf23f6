/*
 * A plain data holder whose public fields serve as both the Gson mapping and the Parcel payload.
 * Only lock has a setter, and the getters cover every field except lock and packageName.
 */
package com.drararel.gamestart.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One game of the catalogue, parsed by Gson from assets/games.json or the saved gameCfg, and
 * handed between screens as a Parcelable extra.
 */
public class MainFunctionItem implements Parcelable {
    public long id;
    public String name;
    public String icon;
    public String url;
    // >0: 需要看视频解锁
    public int lock;
    // 2: 横屏
    public int orientation;
    // >0: 游戏打包在 assets 里
    public int local;
    // 2: 不显示 banner
    public int banner;
    // 非空: 下载安装的 APK
    public String packageName;

    public MainFunctionItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go in the
     * same place in both, or the fields after it come back shifted.
     */
    protected MainFunctionItem(Parcel in) {
        id = in.readLong();
        name = in.readString();
        icon = in.readString();
        url = in.readString();
        lock = in.readInt();
        orientation = in.readInt();
        local = in.readInt();
        banner = in.readInt();
        packageName = in.readString();
    }

    /**
     * Required by Parcelable so the item can be rebuilt from an Intent extra or an array.
     */
    public static final Creator<MainFunctionItem> CREATOR = new Creator<MainFunctionItem>() {
        @Override
        public MainFunctionItem createFromParcel(Parcel in) {
            return new MainFunctionItem(in);
        }

        @Override
        public MainFunctionItem[] newArray(int size) {
            return new MainFunctionItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the item holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(url);
        dest.writeInt(lock);
        dest.writeInt(orientation);
        dest.writeInt(local);
        dest.writeInt(banner);
        // writeString and readString carry null, so an item without a packageName is still null
        // after the round trip.
        dest.writeString(packageName);
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getLocal() {
        return local;
    }

    public int getBanner() {
        return banner;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }
}
