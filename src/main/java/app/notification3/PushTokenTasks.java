package app.notification3;

import android.os.AsyncTask;

import com.google.firebase.messaging.FirebaseMessaging;

import jl.m_2;

import kotlin.support.i_2;

public final class PushTokenTasks {

    public static final class DeleteTokenTask extends AsyncTask<m_2, Void, m_2> {

        @Override
        public m_2 doInBackground(m_2... params) {
            i_2.e(params, "params");
            try {
                // Any exception is printed and swallowed, so the task always finishes with m_2.a.
                FirebaseMessaging.d().b();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return m_2.a;
        }
    }
}
