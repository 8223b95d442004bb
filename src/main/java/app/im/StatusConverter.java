/*
 * Maps a message Status to and from the integer stored in the database by matching each constant's
 * code. An unknown code reads back as FAIL, and a null status is stored as 1.
 */
package app.im;

import com.cb.rtm.im.entity.Status;

import org.greenrobot.greendao.converter.PropertyConverter;

public final class StatusConverter implements PropertyConverter<Status, Integer> {
    @Override
    public Status convertToEntityProperty(Integer statusCode) {
        for (Status status : Status.values()) {
            if (status.code == statusCode) {
                return status;
            }
        }
        return Status.FAIL;
    }

    @Override
    public Integer convertToDatabaseValue(Status status) {
        return status == null ? 1 : status.code;
    }
}
