/*
 * Stand-in for the account gateway's payment calls: the plans sold through the store
 * (payment/storeplans/v3), an account's upgrade plans (payment/plans/v3), the cart of an upgrade
 * (payment/cartdetails/v3), the upgrade itself (payment/changesubscription/v3), the store's receipt
 * (payment/playstore/v3) and claiming the credentials a purchase bought (user/claimcredentials/v3).
 * It holds the plan catalogue and works on AuthRoutes' accounts. The store (the in-app purchase
 * stand-in) sells nothing, so no receipt or purchase token checks out.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

public final class AccountRoutes {
    /** Error codes of the gateway's envelope. */
    static final int NO_PLAN = 1060, BAD_RECEIPT = 1070;

    /** A plan of the catalogue: its code (the store's sku), cycle, length in months and price. */
    public static final class Plan {
        public final String code, cycle, name;
        final int months;
        final double price;

        Plan(String code, String cycle, String name, int months, double price) {
            this.code = code;
            this.cycle = cycle;
            this.name = name;
            this.months = months;
            this.price = price;
        }
    }

    public static final List<Plan> PLANS = List.of(
            new Plan("vpn.monthly", "monthly", "1 Month", 1, 11.99),
            new Plan("vpn.semiannually", "semi-annually", "6 Months", 6, 59.99),
            new Plan("vpn.annually", "annually", "12 Months", 12, 99.99));

    private AccountRoutes() {
    }

    static void install(LocalBackend b) {
        b.route("GET", "/payment/storeplans/v3", AccountRoutes::storePlans);
        b.route("GET", "/payment/plans/v3", AccountRoutes::plans);
        b.route("GET", "/payment/cartdetails/v3", AccountRoutes::cartDetails);
        b.route("PUT", "/payment/changesubscription/v3", AccountRoutes::changeSubscription);
        b.route("POST", "/payment/playstore/v3", AccountRoutes::receipt);
        b.route("GET", "/user/claimcredentials/v3", AccountRoutes::claimCredentials);
    }

    static LocalBackend.Response storePlans(LocalBackend.Request r) {
        JsonArray plans = new JsonArray();
        for (Plan p : PLANS) {
            JsonObject plan = new JsonObject();
            plan.addProperty("pid", PLANS.indexOf(p) + 1);
            plan.addProperty("sku", p.code);
            plan.addProperty("name", p.name);
            plan.addProperty("product_billing_cycle", p.cycle);
            plan.addProperty("actual_price", price(p.price));
            plan.addProperty("discounted_price", price(p.price));
            plan.addProperty("discount", "0");
            plan.addProperty("discount_percentage", "0");
            plan.addProperty("discounted_price_description", "");
            plan.addProperty("currency", "USD");
            plan.addProperty("price_monthly", price(p.price / p.months));
            plan.addProperty("is_exclusive", p.months == 12 ? 1 : 0);
            plans.add(plan);
        }
        JsonObject body = new JsonObject();
        body.add("payment_plans", plans);
        return AuthRoutes.envelope(200, "Success", body);
    }

    /** The plans longer than the account's billing cycle, the ones it can move up to. */
    static LocalBackend.Response plans(LocalBackend.Request r) {
        AuthRoutes.Account a = account(r);
        if (a == null) return AuthRoutes.envelope(AuthRoutes.NO_ACCOUNT, "No such VPN account", null);
        Plan current = byCycle(a.billingCycle);
        JsonArray plans = new JsonArray();
        for (Plan p : PLANS) {
            if (current != null && p.months <= current.months) continue;
            JsonObject plan = new JsonObject();
            plan.addProperty("code", p.code);
            plan.addProperty("name", p.name);
            plan.addProperty("billing_cycle", p.cycle);
            plan.addProperty("length", p.months);
            plan.addProperty("unit", "month");
            plan.addProperty("order", p.months);
            plan.add("currency", currency(p.price));
            plans.add(plan);
        }
        JsonObject body = new JsonObject();
        body.add("plans", plans);
        return AuthRoutes.envelope(200, "Success", body);
    }

    /** Whether the catalogue holds a plan longer than the account's billing cycle (the profile's upgrade button). */
    static boolean upgradable(AuthRoutes.Account a) {
        Plan current = byCycle(a.billingCycle);
        return PLANS.stream().anyMatch(p -> current == null || p.months > current.months);
    }

    /** What the upgrade costs and the period it covers, from today. */
    static LocalBackend.Response cartDetails(LocalBackend.Request r) {
        AuthRoutes.Account a = account(r);
        if (a == null) return AuthRoutes.envelope(AuthRoutes.NO_ACCOUNT, "No such VPN account", null);
        Plan p = byCode(r.param("plan_code"));
        if (p == null) return AuthRoutes.envelope(NO_PLAN, "No such plan", null);
        LocalDate start = LocalDate.now();
        JsonObject body = new JsonObject();
        body.addProperty("plan_name", p.name);
        body.addProperty("plan_length", p.months);
        body.addProperty("plan_unit", "month");
        body.addProperty("starts_at", start.toString());
        body.addProperty("ends_at", start.plusMonths(p.months).toString());
        body.add("currency", currency(p.price));
        body.add("plan_addons", new JsonArray());
        JsonObject billing = new JsonObject();
        billing.addProperty("last_four", "");
        body.add("billing_info", billing);
        return AuthRoutes.envelope(200, "Success", body);
    }

    /** Moves the account to the plan's billing cycle. */
    static LocalBackend.Response changeSubscription(LocalBackend.Request r) {
        AuthRoutes.Account a = account(r);
        if (a == null) return AuthRoutes.envelope(AuthRoutes.NO_ACCOUNT, "No such VPN account", null);
        Plan p = byCode(r.param("plan_code"));
        if (p == null) return AuthRoutes.envelope(NO_PLAN, "No such plan", null);
        a.billingCycle = p.cycle;
        return AuthRoutes.envelope(200, "Success", new JsonObject());
    }

    /** A store receipt pays for an account only once the store confirms it; this store never does. */
    static LocalBackend.Response receipt(LocalBackend.Request r) {
        return AuthRoutes.envelope(BAD_RECEIPT, "The store doesn't know this purchase", null);
    }

    static LocalBackend.Response claimCredentials(LocalBackend.Request r) {
        if (AuthRoutes.byUuid(String.valueOf(r.param("uuid"))) == null) return AuthRoutes.envelope(AuthRoutes.NO_ACCOUNT, "No such account", null);
        return AuthRoutes.envelope(BAD_RECEIPT, "The store doesn't know this purchase", null);
    }

    static AuthRoutes.Account account(LocalBackend.Request r) {
        AuthRoutes.Account a = AuthRoutes.byUuid(String.valueOf(r.param("uuid")));
        return a == null || a.vpnUsername == null || !a.vpnUsername.equals(r.param("username")) ? null : a;
    }

    static Plan byCycle(String cycle) {
        for (Plan p : PLANS) if (p.cycle.equalsIgnoreCase(String.valueOf(cycle))) return p;
        return null;
    }

    static Plan byCode(String code) {
        for (Plan p : PLANS) if (p.code.equals(code)) return p;
        return null;
    }

    static JsonObject currency(double amount) {
        JsonObject c = new JsonObject();
        c.addProperty("code", "USD");
        c.addProperty("symbol", "$");
        c.addProperty("unit_amount", amount);
        return c;
    }

    static String price(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }
}
