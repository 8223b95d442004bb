/*
 * Models one story step: an id, a finished flag, a message id, a question, an int id and a list of
 * answer Options. Each Options item holds an answer text and an int story id. Both classes send
 * their fields through Android Parcels, and the step rebuilds its list through Options.CREATOR.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Story step. Its Parcel layout is id, finished, message_id, stay_question, stay_id, stay_options,
 * in that order.
 */
public class StoryScript implements Parcelable {
    /**
     * The string fields start empty through the no-argument constructor. After a Parcel read they
     * hold whatever was written, including null.
     */
    public String id = "";
    public boolean finished = false;
    public String message_id = "";
    public String stay_question = "";
    public int stay_id;
    public List<StoryScript.Options> stay_options;


    public StoryScript() {

    }

    public StoryScript(Parcel in) {
        id = in.readString();
        finished = in.readByte() != 0;
        message_id = in.readString();
        stay_question = in.readString();
        stay_id = in.readInt();
        // Null when writeTypedList was given null.
        stay_options = in.createTypedArrayList(Options.CREATOR);
    }

    public static final Creator<StoryScript> CREATOR = new Creator<StoryScript>() {
        @Override
        public StoryScript createFromParcel(Parcel in) {
            return new StoryScript(in);
        }

        @Override
        public StoryScript[] newArray(int size) {
            return new StoryScript[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeByte((byte) (finished ? 1 : 0));
        dest.writeString(message_id);
        dest.writeString(stay_question);
        dest.writeInt(stay_id);
        dest.writeTypedList(stay_options);
    }


    /**
     * Only a Parcel constructor exists. Its reads must stay in the same order as writeToParcel:
     * answer_story_id, then answer.
     */
    public static class Options implements Parcelable {
        /**
         * The JSON key id fills answer_story_id, and the key text fills answer.
         */
        @SerializedName("id")
        public int answer_story_id;
        @SerializedName("text")
        public String answer;

        public Options(Parcel in) {
            answer_story_id = in.readInt();
            answer = in.readString();
        }

        public static final Creator<StoryScript.Options> CREATOR = new Creator<StoryScript.Options>() {
            @Override
            public StoryScript.Options createFromParcel(Parcel in) {
                return new StoryScript.Options(in);
            }

            @Override
            public StoryScript.Options[] newArray(int size) {
                return new StoryScript.Options[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(answer_story_id);
            dest.writeString(answer);
        }
    }
}
