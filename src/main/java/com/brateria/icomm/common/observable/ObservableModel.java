/*
 * Empty ValueObservable subtype; all its behaviour comes from the toolkit base class.
 */
package com.brateria.icomm.common.observable;

import com.brateria.android.toolkit.observer.ValueObservable;

public class ObservableModel extends ValueObservable {
}
