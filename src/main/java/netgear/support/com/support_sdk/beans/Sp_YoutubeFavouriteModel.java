/*
 * Six-string record for a saved video, built from its values or rebuilt from a Parcel so it can
 * travel in Android Intents and Bundles. writeToParcel and the private Parcel constructor must
 * handle the fields in the same order. CREATOR is how Android calls that constructor.
 */
package netgear.support.com.support_sdk.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class Sp_YoutubeFavouriteModel implements Parcelable {

    /**
     * Android looks up this public static CREATOR field by name when unparcelling; without it,
     * reading the object back fails.
     */
    public static final Creator<Sp_YoutubeFavouriteModel> CREATOR = new Creator<Sp_YoutubeFavouriteModel>() {
        @Override
        public Sp_YoutubeFavouriteModel createFromParcel(@NonNull Parcel in) {
            return new Sp_YoutubeFavouriteModel(in);
        }

        @Override
        public Sp_YoutubeFavouriteModel[] newArray(int size) {
            return new Sp_YoutubeFavouriteModel[size];
        }
    };
    private String productID;
    private String category;
    private String videoID;
    private String title;
    private String desc;
    private String thumbnails;

    public Sp_YoutubeFavouriteModel(String productID, String category, String videoID, String title, String desc, String thumbnails) {
        this.productID = productID;
        this.category = category;
        this.videoID = videoID;
        this.title = title;
        this.desc = desc;
        this.thumbnails = thumbnails;
    }

    /**
     * Reads in the same order that writeToParcel writes: productID, category, videoID, title,
     * desc, thumbnails. Swapping any two lines here without the same change there puts values into
     * the wrong fields.
     */
    private Sp_YoutubeFavouriteModel(@NonNull Parcel in) {
        this.productID = in.readString();
        this.category = in.readString();
        this.videoID = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.thumbnails = in.readString();
    }

    public String getCategory() {
        return category;
    }

    public String getDesc() {
        return desc;
    }

    public String getProductID() {
        return productID;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoID() {
        return videoID;
    }

    @Override
    public int describeContents() {
        // Zero because the object carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(this.productID);
        parcel.writeString(this.category);
        parcel.writeString(this.videoID);
        parcel.writeString(this.title);
        parcel.writeString(this.desc);
        parcel.writeString(this.thumbnails);
    }
}
