/*
 * Builds a Rebound spring inside a fresh SpringSystem on every call, configured from Origami-style
 * tension and friction and starting at the given value.
 */
package com.mitano.hov.support.utils;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

public class SpringUtil {

    public static Spring setupSpring(double tension, double friction, double currentValue) {
        return SpringSystem.create().createSpring()
                .setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(tension, friction))
                .setCurrentValue(currentValue);
    }
}
