package com.trolltech.qt.gui;

import com.trolltech.qt.QSignalEmitter;
import com.trolltech.qt.core.Qt;

import javax.swing.JSlider;

/**
 * Stand-in for Qt Jambi 4's QSlider over a Swing slider. valueChanged is emitted when the value
 * changes, by the user or by setValue.
 */
public class QSlider extends QWidget {

	public final QSignalEmitter.Signal1<Integer> valueChanged = new QSignalEmitter.Signal1<Integer>();

	/**
	 * Starts at 0..100 with value 50; Qt's slider starts at 0..99 with value 0.
	 */
	private final JSlider slider = new JSlider(JSlider.VERTICAL);
	private int lastValue;

	public QSlider(QWidget parent) {
		super(parent);
		lastValue = slider.getValue();
		slider.addChangeListener(e -> {
			if (slider.getValue() != lastValue) {
				lastValue = slider.getValue();
				valueChanged.emit(lastValue);
			}
		});
		add(slider);
	}

	public void setRange(int minimum, int maximum) {
		slider.setMinimum(minimum);
		slider.setMaximum(maximum);
	}

	public void setValue(int value) { slider.setValue(value); }

	public int value() { return slider.getValue(); }

	public void setOrientation(Qt.Orientation orientation) {
		slider.setOrientation(orientation == Qt.Orientation.Horizontal ? JSlider.HORIZONTAL : JSlider.VERTICAL);
	}
}
