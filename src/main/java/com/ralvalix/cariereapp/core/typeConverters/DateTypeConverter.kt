/*
 * Stores dates as Unix seconds, and integer division drops milliseconds: 1,500 ms is saved as 1
 * and read back as 1,000 ms.
 */
package com.ralvalix.cariereapp.core.typeConverters

import androidx.room.TypeConverter
import com.ralvalix.cariereapp.core.utils.div
import java.util.Date

class DateTypeConverter {

    @TypeConverter
    fun toUnixTimeStamp(value: Date?): Long? = (value?.time).div(1000)

    @TypeConverter
    fun toDate(unixTimeStamp: Long?): Date? = unixTimeStamp?.let { Date(it * 1000) }

}
