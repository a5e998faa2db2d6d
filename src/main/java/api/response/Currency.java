/*
 * Describes a currency as code, symbol and unit amount, filled by Gson from the code, symbol and
 * unit_amount keys and nested in cart and plan responses. Two instances are equal when all three
 * fields match, which CartDetailResponse and UpgradePlan rely on when comparing their own currency
 * fields.
 */
package api.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Currency {
    private @SerializedName("code") String code;
    private @SerializedName("symbol") String symbol;
    private @SerializedName("unit_amount") Double unitAmount;

    public Currency() {
        super();
        this.code = null;
        this.symbol = null;
        this.unitAmount = null;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final Double getUnitAmount() {
        return unitAmount;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        boolean result;
        label59: {
            if (this != other) {
                if (other instanceof Currency) {
                    Currency currency = (Currency)other;
                    // unitAmount is compared as a boxed Double, so NaN counts as equal to NaN, but
                    // 0.0 counts as different from -0.0.
                    if (Intrinsics.areEqual(this.code, currency.code) && Intrinsics.areEqual(this.symbol, currency.symbol) && Intrinsics.areEqual(this.unitAmount, currency.unitAmount)) {
                        break label59;
                    }
                }

                result = false;
                return result;
            }

            // The same instance returns true here; a full field match breaks out of the label and
            // returns true below.
            result = true;
            return result;
        }

        result = true;
        return result;
    }

    @Override
    public int hashCode() {
        // e.g. code null, symbol "$" (hash 36) and unitAmount null give (0*31 + 36)*31 + 0 = 1116.
        return ((this.code == null ? 0 : this.code.hashCode()) * 31 + (symbol == null ? 0 : symbol.hashCode())) * 31 + (unitAmount == null ? 0 : unitAmount.hashCode());
    }

    @NotNull
    public String toString() {
        return "Currency(code=" + this.code + ", symbol=" + this.symbol + ", unitAmount=" + this.unitAmount + ")";
    }
}
