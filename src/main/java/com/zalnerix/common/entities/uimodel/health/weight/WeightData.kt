/*
 * Models a scale weighing and turns it into the rows of its details list. WeightData carries the
 * raw readings, with 0 standing for a reading that was not taken. WeightDataMapper walks the
 * readings in WeightDataDetailsType order and builds one WeightDataDetails per type, and each type
 * supplies its row's text and icon resources. Some readings, such as calories and bodyWater, get
 * no row at all.
 */
package com.zalnerix.common.entities.uimodel.health.weight

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A weighing as the scale gives it (utcTime: when it was taken, in UTC). */
@Parcelize
data class WeightData(
    val weight: Float,
    val imc: Float = 0f,
    val bodyFat: Float = 0f,
    val muscleMass: Float = 0f,
    val percentageWater: Float = 0f,
    val boneMass: Float = 0f,
    val proteins: Float = 0f,
    val adiposity: Float = 0f,
    val basalMetabolism: Float = 0f,
    val calories: Float = 0f,
    val bodyWater: Float = 0f,
    val utcTime: String = ""
) : Parcelable {
    /**
     * date is another name for utcTime and returns it unconverted, still in UTC.
     */
    val date: String get() = utcTime
}

/** One line of the weighing details: what it is and its value (null: the scale gave none). */
data class WeightDataDetails(val type: WeightDataDetailsType, val value: Float?, val description: Int? = null)

/**
 * Every type uses ic_weight unless an entry passes its own icon, and none does.
 */
enum class WeightDataDetailsType(val resourceText: Int, val resourceIcon: Int = com.proyecto.sportlifeperu.R.drawable.ic_weight) {
    WEIGHT(com.proyecto.sportlifeperu.R.string.txt_weight),
    MUSCLE_MASS(com.proyecto.sportlifeperu.R.string.txt_muscle_mass),
    BODY_FAT(com.proyecto.sportlifeperu.R.string.txt_body_fat),
    PORCENTAGE_WATER(com.proyecto.sportlifeperu.R.string.txt_percentage_water),
    BASAL_METABOLISM(com.proyecto.sportlifeperu.R.string.txt_basal_metabolism),
    VISCERAL_FAT(com.proyecto.sportlifeperu.R.string.txt_visceral_fat),
    BONE_MASS(com.proyecto.sportlifeperu.R.string.txt_bone_mass),
    IMC(com.proyecto.sportlifeperu.R.string.txt_imc),
    PROTEIN(com.proyecto.sportlifeperu.R.string.txt_protein)
}

enum class WeightDetailsType { BASCULE }

/**
 * Weight is passed through as is, so a weight of 0 still shows as 0 rather than null. Every other
 * reading goes through takeIf: bodyFat 0f gives null, while 18.5f gives 18.5f. The VISCERAL_FAT
 * row reads adiposity.
 */
object WeightDataMapper {
    /** The details of a scale weighing, in the order of WeightDataDetailsType; a value the scale didn't give (0) is null. */
    fun getListWeightDetailsBascule(data: WeightData): ArrayList<WeightDataDetails> = arrayListOf(
        WeightDataDetails(WeightDataDetailsType.WEIGHT, data.weight),
        WeightDataDetails(WeightDataDetailsType.MUSCLE_MASS, data.muscleMass.takeIf { it != 0f }),
        WeightDataDetails(WeightDataDetailsType.BODY_FAT, data.bodyFat.takeIf { it != 0f }),
        WeightDataDetails(WeightDataDetailsType.PORCENTAGE_WATER, data.percentageWater.takeIf { it != 0f }),
        WeightDataDetails(WeightDataDetailsType.BASAL_METABOLISM, data.basalMetabolism.takeIf { it != 0f }),
        WeightDataDetails(WeightDataDetailsType.VISCERAL_FAT, data.adiposity.takeIf { it != 0f }),
        WeightDataDetails(WeightDataDetailsType.BONE_MASS, data.boneMass.takeIf { it != 0f }),
        WeightDataDetails(WeightDataDetailsType.IMC, data.imc.takeIf { it != 0f }),
        WeightDataDetails(WeightDataDetailsType.PROTEIN, data.proteins.takeIf { it != 0f })
    )
}
