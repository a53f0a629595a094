/*
 * Empty subclass that takes all its behaviour from BillingActivity.
 */
package org.cocos2dx.cpp;

public class primitive_dinosaur extends BillingActivity {
}
