/*
 * Replaces the body of each real HTTP response with fixed JSON chosen from the request URL,
 * working as an OkHttp interceptor. Every call first refuses to run unless the build is the dev
 * flavor with the staging build type. It then picks a canned string by matching fragments of the
 * full URL, and still forwards the request to the network. Once the real response arrives, its
 * body is closed and a copy is built with status 200, the canned JSON as body and a JSON content
 * type, so callers see mock data only after the server has answered. No state is kept between
 * calls.
 */
package com.gartedex.core.api

import com.gartedex.core.BuildConfig
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response as HttpResponse
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Holds no fields, so one instance can be shared by several clients; the only inputs it reads are
 * the request and the generated build constants.
 */
class MockInterceptor : Interceptor {

    /**
     * Gets its result by pairing the real response for this request with a body looked up from the
     * URL; an exception from the guard or from chain.proceed leaves before any mock is built.
     */
    override fun intercept(chain: Interceptor.Chain): HttpResponse {
        // The guard runs before anything touches the chain, so a wrongly configured build fails on
        // its first request instead of sending mock data.
        when {
            // Both conditions must hold to pass: a dev build with any other build type, or a
            // staging build of any other flavor, is still rejected.
            BuildConfig.FLAVOR != "dev"
                    || BuildConfig.BUILD_TYPE != "staging" -> {
                // IllegalAccessError is a java.lang.Error, not an Exception, so a catch of
                // Exception does not stop it, and it cannot be held in Result.Error, whose field
                // is typed Exception.
                throw IllegalAccessError(
                    "MockInterceptor is only meant for Testing Purposes " +
                            "and bound to be used only with devStaging mode"
                )
            }
        }


        // The string holds scheme, host, path and query together, which is why the endsWith checks
        // further down must spell out the exact query string.
        val uri = chain.request().url.toUri().toString()

        // Branches are tried top to bottom and the first match wins; contains finds the fragment
        // anywhere in the URL, and a URL matching no branch falls to the empty string, giving a
        // zero-length body.
        val responseString = when {
            // Raw triple-quoted strings keep their leading newline and indentation, which JSON
            // parsers skip as whitespace.
            uri.contains("user/accountinfo") ->
                """
{
  "header": {
    "code": "0",
    "response_code": 200,
    "message": "Success"
  },
  "body": {
   "secret": "YOUR_ACCOUNT_SECRET"
  }
}
"""
            // Device-authorization payload: with interval 5 and expires_in 300, a client polling
            // at the given pace makes at most 300 / 5 = 60 attempts before the code expires.
            // verification_uri_complete is verification_uri with the same user_code appended as a
            // query parameter.
            uri.contains("oauth2/device_authorize") ->
                """
{
    "device_code": "YOUR_DEVICE_CODE",
    "expires_in": 300,
    "interval": 5,
    "user_code": "694896",
    "verification_uri": "https://auth.provider.example/oauth2/device",
    "verification_uri_complete": "https://auth.provider.example/oauth2/device?user_code=694896"
}
"""
            // The header code is "1" here, while the other header blocks use "0", though the
            // message still reads Success; the body message is an empty string.
            uri.contains("user/migrateemail/v3") ->
                """
{
  "header": {
    "code": "1",
    "response_code": 200,
    "message": "Success"
  },
  "body": {
    "message": ""
  }
}
"""
            // Largest fixture: the user object nests subscription data with two b2c entries, both
            // with status active and only the first holding an add-on. It also has a registrations
            // list in which the top-level applicationId appears again near the end.
            uri.contains("oauth2/userinfo") ->
                """
{
  "applicationId": "YOUR_APPLICATION_ID_1",
  "birthdate": "1991-01-01",
  "email": "qa.tester@mail.example",
  "email_verified": true,
  "family_name": "Doe",
  "given_name": "Alex",
  "name": "Alex Doe",
  "roles": [],
  "scope": "offline_access",
  "sub": "5ba40b34-9661-4165-8f99-a15b5c9f9034",
  "user": {
    "active": true,
    "birthDate": "1991-01-01",
    "connectorId": "YOUR_CONNECTOR_ID",
    "data": {
      "accountCode": "5ba40b34-9661-4165-8f99-a15b5c9f9034",
      "billingType": "whmcs",
      "email": "qa.tester@mail.example",
      "isMigratedToEmail": 1,
      "subscription": {
        "b2b": [],
        "b2c": [
          {
            "addons": [
              {
                "expiry": "2022-02-15",
                "slug": "port_forwarding",
                "status": "pending",
                "title": "Port Forwarding"
              }
            ],
            "billingCycle": "one time",
            "expiry": "2026-05-20",
            "expiryReason": "",
            "paymentGateway": "paypalr",
            "status": "active",
            "vpnusername": "vpnuser0001"
          },
          {
            "addons": [],
            "billingCycle": "one time",
            "expiry": "2023-05-20",
            "expiryReason": "",
            "paymentGateway": "stripebilling",
            "status": "active",
            "vpnusername": "vpnuser0002"
          }
        ],
        "reseller": []
      },
      "type": "b2c"
    },
    "email": "qa.tester@mail.example",
    "firstName": "Alex",
    "fullName": "Alex Doe",
    "id": "5ba40b34-9661-4165-8f99-a15b5c9f9034",
    "insertInstant": 1645111588905,
    "lastLoginInstant": 1645173292892,
    "lastName": "Doe",
    "lastUpdateInstant": 1645111588905,
    "memberships": [],
    "passwordChangeRequired": false,
    "passwordLastUpdateInstant": 1645111588905,
    "preferredLanguages": [],
    "registrations": [
      {
        "applicationId": "YOUR_APPLICATION_ID_2",
        "data": {},
        "id": "08177f19-81e0-43cc-afb6-507cee9cfead",
        "insertInstant": 1645111588905,
        "lastLoginInstant": 1645172734468,
        "lastUpdateInstant": 1645111588905,
        "preferredLanguages": [],
        "roles": [],
        "tokens": {},
        "usernameStatus": "ACTIVE",
        "verified": true
      },
      {
        "applicationId": "YOUR_APPLICATION_ID_3",
        "data": {},
        "id": "a2dacd61-6021-4735-bb43-2d21251d221d",
        "insertInstant": 1645111588905,
        "lastLoginInstant": 1645168225892,
        "lastUpdateInstant": 1645111588905,
        "preferredLanguages": [],
        "roles": [],
        "tokens": {},
        "usernameStatus": "ACTIVE",
        "verified": true
      },
      {
        "applicationId": "YOUR_APPLICATION_ID_4",
        "data": {},
        "id": "0188c75d-5918-4960-8170-293da3465e20",
        "insertInstant": 1645111588905,
        "lastUpdateInstant": 1645111588905,
        "preferredLanguages": [],
        "roles": [],
        "tokens": {},
        "usernameStatus": "ACTIVE",
        "verified": true
      },
      {
        "applicationId": "YOUR_APPLICATION_ID_5",
        "data": {},
        "id": "b5bd97d8-66a4-428e-bfd9-f9586459d2b7",
        "insertInstant": 1645111588905,
        "lastUpdateInstant": 1645111588905,
        "preferredLanguages": [],
        "roles": [],
        "tokens": {},
        "usernameStatus": "ACTIVE",
        "verified": true
      },
      {
        "applicationId": "YOUR_APPLICATION_ID_6",
        "data": {},
        "id": "34324370-2ad6-4b4f-b3da-5d66adc938fc",
        "insertInstant": 1645111588905,
        "lastUpdateInstant": 1645111588905,
        "preferredLanguages": [],
        "roles": [],
        "tokens": {},
        "usernameStatus": "ACTIVE",
        "verified": true
      },
      {
        "applicationId": "YOUR_APPLICATION_ID_7",
        "data": {},
        "id": "14a7ab7f-b4f0-457e-9d80-88dfc7279c68",
        "insertInstant": 1645111588905,
        "lastUpdateInstant": 1645111588905,
        "preferredLanguages": [],
        "roles": [],
        "tokens": {},
        "usernameStatus": "ACTIVE",
        "verified": true
      },
      {
        "applicationId": "YOUR_APPLICATION_ID_8",
        "data": {},
        "id": "290e2422-f0cf-4b4b-b2a5-4190edb0bfb5",
        "insertInstant": 1645111588905,
        "lastUpdateInstant": 1645111588905,
        "preferredLanguages": [],
        "roles": [],
        "tokens": {},
        "usernameStatus": "ACTIVE",
        "verified": true
      },
      {
        "applicationId": "YOUR_APPLICATION_ID_1",
        "data": {},
        "id": "08d0b0eb-73fe-47d0-9e5a-d983f5ee2c8c",
        "insertInstant": 1645111588905,
        "lastLoginInstant": 1645173292892,
        "lastUpdateInstant": 1645111588905,
        "preferredLanguages": [],
        "roles": [],
        "tokens": {},
        "usernameStatus": "ACTIVE",
        "verified": true
      },
      {
        "applicationId": "YOUR_APPLICATION_ID_9",
        "data": {},
        "id": "8187d4bb-66d7-4488-bdc7-3dc1d1c5900f",
        "insertInstant": 1645111588905,
        "lastUpdateInstant": 1645111588905,
        "preferredLanguages": [],
        "roles": [],
        "tokens": {},
        "usernameStatus": "ACTIVE",
        "verified": true
      },
      {
        "applicationId": "YOUR_APPLICATION_ID_10",
        "data": {},
        "id": "2a67c7f6-485f-4b35-8835-da4e25b3f61b",
        "insertInstant": 1645111588905,
        "lastLoginInstant": 1645169724027,
        "lastUpdateInstant": 1645111588905,
        "preferredLanguages": [],
        "roles": [],
        "tokens": {},
        "usernameStatus": "ACTIVE",
        "verified": true
      },
      {
        "applicationId": "YOUR_APPLICATION_ID_11",
        "data": {},
        "id": "ff14156b-6f61-4c4e-bfcf-2fa87af40f89",
        "insertInstant": 1645111588905,
        "lastUpdateInstant": 1645111588905,
        "preferredLanguages": [],
        "roles": [],
        "tokens": {},
        "usernameStatus": "ACTIVE",
        "verified": true
      },
      {
        "applicationId": "YOUR_APPLICATION_ID_12",
        "data": {},
        "id": "4da5604b-5ce5-423d-9a23-57c5878e1c76",
        "insertInstant": 1645111588905,
        "lastUpdateInstant": 1645111588905,
        "preferredLanguages": [],
        "roles": [],
        "tokens": {},
        "usernameStatus": "ACTIVE",
        "verified": true
      },
      {
        "applicationId": "YOUR_APPLICATION_ID_13",
        "data": {},
        "id": "99cc176a-3c96-46c3-9ada-e0a8f60e7e38",
        "insertInstant": 1645111588905,
        "lastUpdateInstant": 1645111588905,
        "preferredLanguages": [],
        "roles": [],
        "tokens": {},
        "usernameStatus": "ACTIVE",
        "verified": true
      }
    ],
    "tenantId": "YOUR_TENANT_ID",
    "twoFactor": {
      "methods": [],
      "recoveryCodes": []
    },
    "usernameStatus": "ACTIVE",
    "verified": true
  }
}
"""
            // This body is indented with tabs, and because the string is raw, the "\/" sequences
            // in referral_link reach the parser as JSON escapes that decode to plain slashes.
            uri.contains("user/profile") ->
                """
{
	"header": {
		"response_code": 200,
		"message": "Success",
		"api_version": "V1"
	},
	"body": {
		"client_name": "Jordan",
		"email": "jordan.lee@mail.example",
		"phone_number": "",
		"signup_date": "2021-04-20",
		"billing_cycle": "annually",
		"expiry_date": "2022-11-27",
		"billing_plan": "12 Months",
		"status": "active",
		"client_type": "paid",
		"hosting_id": "hos-3684304",
		"is_corporate": 0,
		"grace_period": 0,
		"grace_period_expiry": "",
		"days_remaining": 303,
		"desired_outcome": 1,
		"renewal_invoice_generated": 0,
		"password_manager": false,
		"payment_gateway": {
			"name": "paypalr",
			"recurring_gateway": 1,
			"auto_recurring": 2,
			"sku": ""
		},
		"active_addons": [{
			"slug": "dedicated_ip_portforwarding_combo",
			"title": "Dedicated IP",
			"expiry": "2022-11-27",
			"status": "active"
		}],
		"referral_link": "https:\/\/www.provider.example\/refer-a-friend"
	}
}
"""
            // An expires_in of 3600 seconds makes the access token last one hour; refresh_token
            // holds the same text as access_token in this fixture.
            uri.contains("oauth2/token") ->
                """
{
   "access_token": "YOUR_ACCESS_TOKEN",
   "expires_in": 3600,
   "token_type": "Bearer",
   "refresh_token": "YOUR_ACCESS_TOKEN"
}
"""


            // Built by concatenation with explicit \n, where "\$" yields a literal dollar sign
            // instead of starting a string template; the header response_code is 1 here rather
            // than 200. The prices agree with each other: for 1 Year, 12 x 10.99 = 131.88 actual,
            // 131.88 - 69.99 = 61.89 discount, 61.89 / 131.88 ≈ 47%, and 69.99 / 12 ≈ 5.83
            // monthly. For 6 Months, 6 x 10.99 = 65.94, 65.94 - 41.99 = 23.95 and 23.95 / 65.94 ≈
            // 36%.
            uri.contains("payment/getStorePlans") -> "\n" +
                    "{\n" +
                    "  \"header\": {\n" +
                    "    \"code\": \"0\",\n" +
                    "    \"response_code\": 1,\n" +
                    "    \"message\": \"Success\"\n" +
                    "  },\n" +
                    "  \"body\": {\n" +
                    "    \"payment_plans\": [\n" +
                    "      {\n" +
                    "        \"actual_price\": 10.99,\n" +
                    "        \"discount\": 0,\n" +
                    "        \"discount_percentage\": \"0%\",\n" +
                    "        \"discounted_price\": 10.99,\n" +
                    "        \"pid\": 291,\n" +
                    "        \"product_billing_cycle\": \"monthly\",\n" +
                    "        \"currency\": \"\$\",\n" +
                    "        \"sku_playstore\": \"pvpn.monthly.withtrial.v1\",\n" +
                    "        \"discounted_price_description\": \"\$10.99 will be billed every month\",\n" +
                    "        \"name\": \"1 Month\",\n" +
                    "        \"is_exclusive\": 0,\n" +
                    "        \"price_monthly\": 10.99\n" +
                    "      },\n" +
                    "      {\n" +
                    "        \"actual_price\": 131.88,\n" +
                    "        \"discount\": 61.89,\n" +
                    "        \"discount_percentage\": \"47%\",\n" +
                    "        \"discounted_price\": 69.99,\n" +
                    "        \"pid\": 291,\n" +
                    "        \"product_billing_cycle\": \"annually\",\n" +
                    "        \"currency\": \"\$\",\n" +
                    "        \"sku_playstore\": \"pvpn.annually.withtrial.v2\",\n" +
                    "        \"discounted_price_description\": \"\$69.99 will be billed every year\",\n" +
                    "        \"name\": \"1 Year\",\n" +
                    "        \"is_exclusive\": 1,\n" +
                    "        \"price_monthly\": 5.83\n" +
                    "      },\n" +
                    "      {\n" +
                    "        \"actual_price\": 65.94,\n" +
                    "        \"discount\": 23.95,\n" +
                    "        \"discount_percentage\": \"36%\",\n" +
                    "        \"discounted_price\": 41.99,\n" +
                    "        \"pid\": 291,\n" +
                    "        \"product_billing_cycle\": \"semiannually\",\n" +
                    "        \"currency\": \"\$\",\n" +
                    "        \"sku_playstore\": \"pvpn.semiannually.withtrial.v2\",\n" +
                    "        \"discounted_price_description\": \"\$41.99 will be billed every 6 months\",\n" +
                    "        \"name\": \"6 Months\",\n" +
                    "        \"is_exclusive\": 0,\n" +
                    "        \"price_monthly\": 6.99\n" +
                    "      }\n" +
                    "    ]\n" +
                    "  }\n" +
                    "}\n"
            // endsWith needs the URL to finish with exactly this path and query, so an extra query
            // parameter or a different key value misses this branch and gets the empty body. The
            // single VPN username listed here has status expired.
            uri.endsWith("user/authenticateUser?api_key=YOUR_API_KEY") -> "\n" +
                    "{\n" +
                    "  \"header\": {\n" +
                    "    \"code\": \"0\",\n" +
                    "    \"response_code\": 1,\n" +
                    "    \"message\": \"Success\"\n" +
                    "  },\n" +
                    "  \"body\": {\n" +
                    "    \"client_id\": 1029334,\n" +
                    "    \"uuid\": \"9b5b11af-b718-40aa-b356-b28c7fbd1d0a\",\n" +
                    "    \"token\": \"YOUR_USER_TOKEN_1\",\n" +
                    "    \"method\" : \"username\",\n" +
                    "    \"is_migrated\": true,\n" +
                    "    \"vpn_usernames\": [\n" +
                    "      {\n" +
                    "        \"username\": \"vpnuser0003\",\n" +
                    "        \"expiry_date\": \"2020-08-31\",\n" +
                    "        \"status\": \"expired\",\n" +
                    "        \"billing_cycle\": \"1 Month\",\n" +
                    "        \"payment_gateway\": \"playstore\"\n" +
                    "      }\n" +
                    "    ]\n" +
                    "  }\n" +
                    "}\n"
            // Same envelope as the authenticateUser body, but its one VPN entry is active and also
            // carries secret, expiry_reason and hosting_id fields.
            uri.endsWith("payment/registerPlayStoreSubscription?api_key=YOUR_API_KEY") -> "\n" +
                    "{\n" +
                    "  \"header\": {\n" +
                    "    \"code\": \"0\",\n" +
                    "    \"response_code\": 1,\n" +
                    "    \"message\": \"Success\"\n" +
                    "  },\n" +
                    "  \"body\": {\n" +
                    "    \"client_id\": 4621790,\n" +
                    "    \"uuid\": \"1bce8bcd-ae60-4ffe-8912-1e0481f9bd99\",\n" +
                    "    \"token\": \"YOUR_USER_TOKEN_2\",\n" +
                    "    \"method\": \"email\",\n" +
                    "    \"is_migrated\": true,\n" +
                    "    \"vpn_usernames\": [\n" +
                    "      {\n" +
                    "        \"username\": \"vpnuser0004\",\n" +
                    "        \"secret\": \"YOUR_VPN_SECRET\",\n" +
                    "        \"status\": \"active\",\n" +
                    "        \"expiry_date\": \"2020-07-08\",\n" +
                    "        \"expiry_reason\": \"\",\n" +
                    "        \"billing_cycle\": \"1 Month\",\n" +
                    "        \"payment_gateway\": \"playstore\",\n" +
                    "        \"hosting_id\": \"hos-2615309\"\n" +
                    "      }\n" +
                    "    ]\n" +
                    "  }\n" +
                    "}\n"
            // Smallest concatenated body: a success header whose body only reports is_verified as
            // true.
            uri.endsWith("user/trialSignup.json?api_key=YOUR_API_KEY") -> "\n" +
                    "{\n" +
                    "  \"header\": {\n" +
                    "    \"code\": \"0\",\n" +
                    "    \"response_code\": 1,\n" +
                    "    \"message\": \"Success\"\n" +
                    "  },\n" +
                    "  \"body\": {\n" +
                    "    \"is_verified\": true\n" +
                    "  }\n" +
                    "}\n"

            else -> ""
        }

        // Get the original response
        val originalResponse = chain.proceed(chain.request())
        // The real body is closed before the response is rebuilt because an OkHttp response body
        // left open keeps its connection held. The server's payload is discarded unread, while the
        // headers not overwritten below carry over.
        originalResponse.body?.close()
        // newBuilder keeps the real request and headers, then forces HTTP_2, status 200 and the
        // canned body whatever the server returned, so a server error still reaches the caller as
        // a success. The status message is set to the whole JSON text, and addHeader appends a
        // content-type line next to any the server sent instead of replacing it.
        return originalResponse.newBuilder()
            .protocol(Protocol.HTTP_2)
            .code(200)
            .message(responseString)
            .body(
                responseString.toByteArray()
                    .toResponseBody("application/json".toMediaType())
            )
            .addHeader("content-type", "application/json")
            .build()
    }
}
