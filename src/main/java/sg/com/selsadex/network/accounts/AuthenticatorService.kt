package sg.com.selsadex.network.accounts

import auth.AccountAuthenticator

import android.app.Service
import android.content.Intent
import android.os.IBinder

class AuthenticatorService : Service() {

    // creating an authenticator object and calling its getIBinder() method
    override fun onBind(intent: Intent): IBinder {
        // Each bind builds a new authenticator; no instance is kept between binds.
        val authenticator = AccountAuthenticator(this)
        return authenticator.iBinder
    }
}
