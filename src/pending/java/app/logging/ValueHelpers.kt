/*
 * Groups stateless static helpers that join strings, numbers and objects through StringBuilder or
 * the + operator, plus two arithmetic formulas, a size sum and a ViewModel factory call. Null
 * text, number or object arguments are written as the four letters null rather than skipped.
 * Helpers that take a StringBuilder append into the caller's builder, so it keeps the added text
 * after the call.
 */
package app.logging

import android.net.Uri
import android.os.OutcomeReceiver
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** Shared string-building and arithmetic helpers. */
object ValueHelpers {
    /**
     * Adds CodedOutputStream.n0 for tag to three sizes the caller has already measured; the sum is
     * plain Int addition and wraps past Int.MAX_VALUE.
     */
    @JvmStatic
    fun sumVarintSize(tag: Int, size1: Int, size2: Int, size3: Int): Int =
        CodedOutputStream.n0(tag) + size1 + size2 + size3

    @JvmStatic
    fun concatTwo(first: String, second: String?): String =
        StringBuilder(first).append(second).toString()

    @JvmStatic
    fun concatThree(first: String, second: String?, third: String?): String =
        StringBuilder(first).append(second).append(third).toString()

    /** Always fails with a [NullPointerException]. */
    @JvmStatic
    fun executeWithReceiver(executor: androidx.arch.core.executor.a_2, receiver: OutcomeReceiver<*, *>) {
        throw NullPointerException()
    }

    /**
     * Passes the Java class of modelClass and the extras straight to the factory, which decides
     * the instance returned and any failure.
     */
    @JvmStatic
    fun <T : ViewModel> createViewModel(
        factory: ViewModelProvider.Factory,
        modelClass: KClass<T>,
        extras: CreationExtras
    ): T = factory.create(modelClass.java, extras)

    /**
     * Shifts value by min, scales it, then offsets: value 15, min 10, scale 2, offset 1 gives (15
     * - 10) * 2 + 1 = 11.
     */
    @JvmStatic
    fun scaleOffset(value: Float, min: Float, scale: Float, offset: Float): Float =
        (value - min) * scale + offset

    /**
     * Multiplies before dividing, then truncates toward zero: value 7, numerator 3, denominator 2,
     * offset 1 gives 21 / 2 = 10, plus 1 = 11. A zero denominator throws ArithmeticException, and
     * value * numerator can overflow Int before the division.
     */
    @JvmStatic
    fun scaleIntOffset(value: Int, numerator: Int, denominator: Int, offset: Int): Int =
        value * numerator / denominator + offset

    /**
     * Counts back from the end, so index 1 reads the last element: size 5 with index 1 reads
     * position 4. An index of 0, a negative index or one above size throws
     * IndexOutOfBoundsException.
     */
    @JvmStatic
    fun getFromEnd(list: ArrayList<*>, index: Int): Any? = list[list.size - index]

    /**
     * prefix "x=", number1 3, middle ",", number2 4 gives "x=3,4".
     */
    @JvmStatic
    fun formatIntPair(number1: Int, number2: Int, prefix: String, middle: String?): String =
        StringBuilder(prefix).append(number1).append(middle).append(number2).toString()

    @JvmStatic
    fun appendInt(number: Int, text: String): String =
        StringBuilder(text).append(number).toString()

    @JvmStatic
    fun appendIntAndString(number: Int, text: String, suffix: String?): String =
        StringBuilder(text).append(number).append(suffix).toString()

    @JvmStatic
    fun appendUri(text: String, uri: Uri?): String =
        StringBuilder(text).append(uri).toString()

    @JvmStatic
    fun appendFragment(text: String, fragment: Fragment?, suffix: String?): String =
        StringBuilder(text).append(fragment).append(suffix).toString()

    /**
     * Kotlin's + on nullable strings turns a null operand into the text null, so first null and
     * second "a" give "nulla".
     */
    @JvmStatic
    fun concatStrings(first: String?, second: String?): String = first + second

    @JvmStatic
    fun concatThreeStrings(first: String?, second: String?, third: String?): String =
        first + second + third

    @JvmStatic
    fun concatFourStrings(first: String, second: String?, third: String?, fourth: String?): String =
        first + second + third + fourth

    @JvmStatic
    fun concatFiveStrings(
        first: String,
        second: String?,
        third: String?,
        fourth: String?,
        fifth: String?
    ): String = first + second + third + fourth + fifth

    /**
     * The returned String is a snapshot, and further appends to builder do not change it.
     */
    @JvmStatic
    fun appendIntTo(builder: StringBuilder, number: Int, text: String?): String =
        builder.append(number).append(text).toString()

    @JvmStatic
    fun appendLongTo(builder: StringBuilder, number: Long, text: String?): String =
        builder.append(number).append(text).toString()

    @JvmStatic
    fun appendStringsTo(builder: StringBuilder, first: String?, second: String?): String =
        builder.append(first).append(second).toString()

    @JvmStatic
    fun buildIntStrings(number: Int, first: String, second: String?): StringBuilder =
        StringBuilder(first).append(number).append(second)

    /**
     * A null number is appended as the text null, not as zero.
     */
    @JvmStatic
    fun buildBoxedStrings(
        number: Int?,
        first: String,
        second: String?,
        third: String?,
        fourth: String?
    ): StringBuilder = StringBuilder(first).append(number).append(second).append(third).append(fourth)

    /**
     * Starts from an empty builder, so a null text leaves it holding null.
     */
    @JvmStatic
    fun newBuilderFrom(text: String?): StringBuilder = StringBuilder().append(text)

    @JvmStatic
    fun buildMixed(
        first: String,
        number1: Int,
        middle: String?,
        number2: Int,
        last: String?
    ): StringBuilder = StringBuilder(first).append(number1).append(middle).append(number2).append(last)

    @JvmStatic
    fun newBuilderPair(first: String?, second: String?): StringBuilder =
        StringBuilder().append(first).append(second)

    @JvmStatic
    fun buildTriple(first: String, second: String?, third: String?): StringBuilder =
        StringBuilder(first).append(second).append(third)

    /** Always fails with a [NullPointerException]. */
    @JvmStatic
    fun stubVoid() {
        throw NullPointerException()
    }

    /** Always fails with a [NullPointerException]. */
    @JvmStatic
    fun executeWithReceiverSafely(executor: androidx.arch.core.executor.a_2, receiver: OutcomeReceiver<*, *>) {
        throw NullPointerException()
    }

    /**
     * Returns nothing: the output exists only in the caller's builder, in the order number1,
     * text1, number2, text2.
     */
    @JvmStatic
    fun appendMixedTo(
        builder: StringBuilder,
        number1: Int?,
        text1: String?,
        number2: Int?,
        text2: String?
    ) {
        builder.append(number1).append(text1).append(number2).append(text2)
    }

    /**
     * Same as appendMixedTo except the two strings come before the number.
     */
    @JvmStatic
    fun appendMixedOrderTo(
        builder: StringBuilder,
        first: String?,
        second: String?,
        number: Int?,
        last: String?
    ) {
        builder.append(first).append(second).append(number).append(last)
    }
}
