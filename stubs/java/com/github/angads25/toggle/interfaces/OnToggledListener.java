// Stand-in for LabeledSwitch's OnToggledListener (com.github.angads25.toggle): told when a tap flips the switch.
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.LabeledSwitch;

public interface OnToggledListener {

    void onSwitched(LabeledSwitch labeledSwitch, boolean isOn);
}
