/*
 * Describes one settings entry: its name, kind, on/off status, value text, an untyped action with
 * its action type, and a nullable customIcon. The full constructor sets every field directly. The
 * flagged constructor first swaps in defaults chosen by bits and then delegates to it. Only the
 * name can change after construction.
 */
package api.response;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SettingItem {
    
    // FIELDS ITEMS
    private @SerializedName("name") String name;
    private @SerializedName("type") Setting type;
    private @SerializedName("status") boolean status;
    private @SerializedName("value") String value;
    private @SerializedName("action") Object action;
    private @SerializedName("actionType") ActionType actionType;
    /**
     * customIcon is the only parameter of the full constructor marked nullable; all the others are
     * declared not null.
     */
    private @SerializedName("customIcon") Integer customIcon;


    // GETTERS
    public final Object getAction() {
        return action;
    }

    public final ActionType getActionType() {
        return actionType;
    }

    public final Integer getCustomIcon() {
        return customIcon;
    }

    public final String getName() {
        return name;
    }

    public final Setting getType() {
        return type;
    }

    public final String getValue() {
        return value;
    }

    public final boolean isStatus() {
        return status;
    }

    // SETTERS
    public final void setName(String name) {
        // name is the only field with a setter, so the rest stay fixed once the object is
        // constructed.
        this.name = name;
    }

    // INIT BLOCK
    public SettingItem(
        @NotNull String name, 
        @NotNull Setting type, 
        boolean status, 
        @NotNull String value, 
        @NotNull Object action, 
        @NotNull ActionType actionType,
        @Nullable Integer customIcon
    ) {
        super();
        this.name = name;
        this.type = type;
        this.status = status;
        this.value = value;
        this.action = action;
        this.actionType = actionType;
        this.customIcon = customIcon;
    }

    // Bits of defaults select the default name, status, value and action type
    public SettingItem(String name, Setting type, boolean status, String value, Object action, ActionType actionType, Integer customIcon, int defaults) {
        // For example defaults = 0x25 sets bits 1, 4 and 0x20, so name becomes "", status becomes
        // false and actionType becomes DefaultActionType.INSTANCE, while type, value, action and
        // customIcon pass through; bits such as 2 or 0x10 change nothing.
        this((defaults & 1) != 0 ? "" : name, type, (defaults & 4) != 0 ? false : status, (defaults & 8) != 0 ? "" : value, action,
                (defaults & 0x20) != 0 ? ActionType.DefaultActionType.INSTANCE : actionType, customIcon);
    }
}
