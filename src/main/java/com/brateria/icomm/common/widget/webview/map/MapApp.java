/*
 * Immutable pair of a key name, which the map popup matches on a tap, and the label shown on that
 * app's button.
 */
package com.brateria.icomm.common.widget.webview.map;

/**
 * 地图APP对象
 */
public class MapApp {
	private String name;
	private String label;

	public MapApp(String name, String label) {
		this.name = name;
		this.label = label;
	}

	public String getName() {
		return name;
	}
	
	public String getLabel() {
		return label;
	}
}
