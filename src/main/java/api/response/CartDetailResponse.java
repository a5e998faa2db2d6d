/*
 * Holds a cart's plan details as Gson fills them from JSON keys such as plan_name and
 * billing_info, with nested Currency and BillingInfo objects. Equality and hashing cover all eight
 * fields, including planName and planAddons, which have no getters. The no-argument constructor
 * leaves every field null except planAddons, which starts as an empty list.
 */
package api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CartDetailResponse {
   
	// FIELDS ITEMS
	private @SerializedName("plan_name") String planName;
	private @SerializedName("plan_length") Integer planLength;
	private @SerializedName("plan_unit") String planUnit;
	private @SerializedName("starts_at") String startsAt;
	private @SerializedName("ends_at") String endsAt;
	private @SerializedName("currency") Currency currency;
	private @SerializedName("plan_addons") ArrayList<Object> planAddons;
	private @SerializedName("billing_info") BillingInfo billingInfo;

	// GETTERS
	public final Currency getCurrency() {
		return currency;
	}

	public final String getPlanUnit() {
		return planUnit;
	}

	public final String getStartsAt() {
		return startsAt;
	}

	public final String getEndsAt() {
		return endsAt;
	}

	public final Integer getPlanLength() {
		return planLength;
	}

	public final BillingInfo getBillingInfo() {
		return billingInfo;
	}

	// TO STRING
	@Override
    @NotNull
	public String toString() {
		return "CartDetailResponse(planName=" + planName + ", planLength=" + planLength + ", planUnit=" + planUnit + ", startsAt=" + startsAt + ", endsAt=" + endsAt + ", currency=" + currency + ", planAddons=" + planAddons + ", billingInfo=" + billingInfo + ")";
	}

	@Override
    public int hashCode() {
		// Fields are folded in declaration order with multiplier 31, and a null field adds 0; e.g.
		// with only planLength = 12 set, this first line gives 0*31 + 12 = 12.
		int result = (this.planName == null ? 0 : this.planName.hashCode()) * 31 + (this.planLength == null ? 0 : this.planLength.hashCode());
		result = (result * 31 + (this.planUnit == null ? 0 : this.planUnit.hashCode())) * 31 + (this.startsAt == null ? 0 : this.startsAt.hashCode());
		result = (result * 31 + (this.endsAt == null ? 0 : this.endsAt.hashCode())) * 31 + (this.currency == null ? 0 : this.currency.hashCode());
		// planAddons is hashed without a null check, so it relies on the constructor having set a
		// list; a null there would throw NullPointerException.
		result = (result * 31 + this.planAddons.hashCode()) * 31 + (this.billingInfo == null ? 0 : this.billingInfo.hashCode());
		return result;
	}

	@Override
    public boolean equals(Object other) {
		// A match on every field breaks out of the labeled block to return true, as does comparing
		// an object with itself; any other case falls through to return false.
		label42: {
			if (this != other) {
				if (other instanceof CartDetailResponse) {
					CartDetailResponse response = (CartDetailResponse)other;
					if (Intrinsics.areEqual(this.planName, response.planName) && Intrinsics.areEqual(this.planLength, response.planLength) && Intrinsics.areEqual(this.planUnit, response.planUnit) && Intrinsics.areEqual(this.startsAt, response.startsAt) && Intrinsics.areEqual(this.endsAt, response.endsAt) && Intrinsics.areEqual(this.currency, response.currency) && Intrinsics.areEqual(this.planAddons, response.planAddons) && Intrinsics.areEqual(this.billingInfo, response.billingInfo)) {
						break label42;
					}
				}

				return false;
			}

		}
		return true;
	}

	// INIT BLOCK
	public CartDetailResponse() {
		super();
		this.planName = null;
		this.planLength = null;
		this.planUnit = null;
		this.startsAt = null;
		this.endsAt = null;
		this.currency = null;
		// Starting with an empty list rather than null keeps hashCode working when the JSON omits
		// plan_addons.
		this.planAddons = new ArrayList<>();
		this.billingInfo = null;
	}
}
