/*
 * Gson model of the response to paying with a new card. It holds a numeric flag plus an optional
 * message and url, each read and written through Java-style getters and setters.
 */
package com.vallabex.data.networkPojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PayNewCardResModel {
    @SerializedName("flag")
    @Expose
    private var flag : Int = 0

    @SerializedName("message")
    @Expose
    private var message: String? = null

    @SerializedName("url")
    @Expose
    private var url: String? = null

    /**
     * The no-arg constructor leaves flag at 0 and both strings null until Gson or the setters fill
     * them.
     */
    constructor()

    constructor(flag: Int, message: String?, url: String?) {
        this.flag = flag
        this.message = message
        this.url = url
    }

    fun getFlag(): Int {
        return flag
    }

    fun setFlag(flag:Int){
        this.flag = flag
    }

    fun getMessage(): String? {
        return message
    }

    fun setMessage(message: String?){
        this.message = message
    }

    fun getUrl() : String? {
        return url
    }

    fun setUrl(url: String?){
        this.url = url
    }

    /**
     * A null message or url prints as 'null' in quotes, because %s formats null as the text null.
     */
    override fun toString(): String {
        return String.format("PayNewCardResModel{flag=%s, message='%s', url='%s'}", flag, message, url)
    }
}
