/*
 * Binder stub for a reward item that carries a type string and an amount. Remote callers read them
 * through transaction codes 1 and 2, and local callers through b() and C2().
 */
package app.ads;

import android.os.Parcel;

import location.internal.BinderInterfaceStub;
import com.google.android.gms.internal.ads.x_2;

import com.google.android.gms.common.internal.Objects;

@Keep2
public final class RewardItemStub extends BinderInterfaceStub implements x_2 {

    public final int amount;
    public final String type;

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        String type;
        int amount;
        // Code 1 replies with the type and code 2 with the amount, each writing the no-exception
        // marker first so the reply reads as successful.
        switch (code) {
            case 1:
                type = this.type;
                reply.writeNoException();
                reply.writeString(type);
                break;
            case 2:
                amount = this.amount;
                reply.writeNoException();
                reply.writeInt(amount);
                break;
            // Returning false reports the code as not handled here.
            default:
                return false;
        }
        return true;
    }

    @Override
    public final int C2() {
        return amount;
    }

    @Override
    public final String b() {
        return type;
    }

    @Override
    public final boolean equals(Object o) {
        // Equal only to another RewardItemStub whose type matches, with null compared safely, and
        // whose amount matches.
        if (!(o == null || !(o instanceof RewardItemStub))) {
            RewardItemStub other = (RewardItemStub) o;
            return (Objects.equal(this.type, other.type)) &&
                (Objects.equal(this.amount, other.amount));
        }
        return false;
    }

    public RewardItemStub(String type, int amount) {
        // The descriptor string names the binder interface this stub answers for.
        super("com.google.android.gms.ads.internal.reward.client.IRewardItem");
        this.type = type;
        this.amount = amount;
    }
}
