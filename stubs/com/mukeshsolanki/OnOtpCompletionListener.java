// Stand-in for the mukeshsolanki OTP view's completion listener (the library is not served here).
package com.mukeshsolanki;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
