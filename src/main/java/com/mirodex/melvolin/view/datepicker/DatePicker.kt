/*
 * Edits the date held in a DateModel through four NumberPickers: day, month, and a year split into
 * a century picker and a year-within-century picker. Every picker's first label is "--", so real
 * values start one slot in. The constructor inflates the layout and fixes the month and
 * year-within-century ranges. setModel then sets the century range from DateModel.yearSpan and the
 * day range from the model. syncPickers and updateDayRange dereference the model with !!, so
 * setModel must run before either is called.
 */
package com.mirodex.melvolin.view.datepicker

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.datepicker.listeners.DayPickerListener
import app.datepicker.listeners.DayTextListener
import app.datepicker.listeners.MonthPickerListener
import app.datepicker.listeners.CenturyTextListener
import app.datepicker.listeners.YearPickerListener
import app.datepicker.listeners.YearTextListener
import app.datepicker.listeners.YearSpinnerListener
import com.mirodex.melvolin.R
import java.text.DateFormatSymbols
import java.text.NumberFormat

class DatePicker : FrameLayout {
    lateinit var dayPicker: NumberPicker
    lateinit var monthPicker: NumberPicker
    lateinit var yearPicker1: NumberPicker
    lateinit var yearPicker2: NumberPicker
    @JvmField
    var model: DateModel? = null

    fun setModel(dateModel: DateModel) {
        // Listeners are detached first, so the range and value changes made below reach no
        // listener while the model is being replaced.
        dayPicker.setOnChangeListener(null)
        dayPicker.setOnTextChangeListener(null)
        monthPicker.setOnChangeListener(null)
        monthPicker.setOnTextChangeListener(null)
        yearPicker1.setOnChangeListener(null)
        yearPicker1.setOnTextChangeListener(null)
        yearPicker2.setOnChangeListener(null)
        yearPicker2.setOnTextChangeListener(null)
        
        model = dateModel
        
        // First set the year, start & end
        val fmt = NumberFormat.getInstance()
        fmt.minimumIntegerDigits = 2
        // The labels are "--" followed by two-digit centuries from "00" to yearSpan, giving
        // yearSpan+2 labels for the range 0..yearSpan+1. For example, a yearSpan of 20 gives "--",
        // "00" … "20".
        yearPicker1.setRange(0, DateModel.yearSpan + 1, arrayOf("--", *Array(
                DateModel.yearSpan - 0 + 1
        ) { i -> fmt.format((i + 0).toLong()) }))
        
        // then the day range and the current values
        updateDayRange()
        syncPickers(null)
        
        // Listeners are attached only after syncPickers, so the initial values set from the model
        // trigger none of them.
        dayPicker.setOnChangeListener(DayPickerListener(this))
        dayPicker.setOnTextChangeListener(DayTextListener(this))
        monthPicker.setOnChangeListener(MonthPickerListener(this))
        yearPicker1.setOnTextChangeListener(CenturyTextListener(this))
        yearPicker1.setOnChangeListener(YearPickerListener(this))
        yearPicker2.setOnTextChangeListener(YearTextListener(this))
        yearPicker2.setOnChangeListener(YearSpinnerListener(this))
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.date_picker, this, true)
        
        // Day
        this.dayPicker = findViewById(R.id.day)
        dayPicker.setFormatter(NumberPicker.FORMATTER)
        dayPicker.setSpeed(100)
        dayPicker.setInputType(InputType.TYPE_CLASS_NUMBER)
        
        // Month
        this.monthPicker = findViewById(R.id.month)
        monthPicker.setFormatter(NumberPicker.FORMATTER)
        monthPicker.setInputType(InputType.TYPE_CLASS_TEXT)
        monthPicker.setSpeed(200)
        monthPicker.setEditable(false)
        
        
        // Month names; numeric ones are shown as two digits
        val months = DateFormatSymbols().shortMonths
        val first = months[0]
        // Locales whose short month names are numbers get zero-padded labels "01".."12", matching
        // the two-digit day and year labels.
        if (first.startsWith("1")) {
            months.indices.forEach { months[it] = (it + 1).toString() }
            monthPicker.setRange(0, 12, arrayOf("--", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"))
        } else {
            monthPicker.setRange(0, 12, arrayOf("--", *months))
        }
        
        // Year 1
        this.yearPicker1 = findViewById(R.id.year1)
        yearPicker1.setSpeed(100)
        yearPicker1.setInputType(InputType.TYPE_CLASS_NUMBER)
        
        // Year 2
        this.yearPicker2 = findViewById(R.id.year2)
        yearPicker2.setSpeed(100)
        yearPicker2.setInputType(InputType.TYPE_CLASS_NUMBER)
        
        val fmt = NumberFormat.getInstance()
        fmt.minimumIntegerDigits = 2
        // The year-within-century labels are "--" and then "00".."99", 101 labels for the range
        // 0..100.
        yearPicker2.setRange(0, 100, arrayOf("--", *Array(
                100
        ) { i -> fmt.format((i + 0).toLong()) }))
    }
    
    /**
     * Copies the model into every picker except exclude, which leaves untouched the picker the
     * caller names. Century and year get +1 to step past the "--" slot, so century 0 shows "00".
     */
    fun syncPickers(exclude: NumberPicker?) {
        if (yearPicker1 !== exclude) {
            yearPicker1.setCurrent(model!!.century + 1)
        }
        if (yearPicker2 !== exclude) {
            yearPicker2.setCurrent(model!!.yearInCentury + 1)
        }
        if (monthPicker !== exclude) {
            monthPicker.setCurrent(model!!.month)
        }
        // The daysChanged flag is read and cleared here. The day range is rebuilt before the day
        // is set, so the day value is placed in a range sized for the current month.
        val changedDays = model!!.daysChanged
        model!!.daysChanged = false
        if (changedDays) {
            updateDayRange()
        }
        if (dayPicker !== exclude) {
            dayPicker.setCurrent(model!!.day)
        }
    }
    
    /**
     * Rebuilds the day labels for the model's month. For example, a daysInMonth of 28 gives the
     * range 0..28 with labels "--", "01" … "28".
     */
    fun updateDayRange() {
        
        val maxDay = model!!.daysInMonth
        
        val fmt = NumberFormat.getInstance()
        fmt.minimumIntegerDigits = 2
        val days = (1..maxDay).toList()
        dayPicker.setRange(0, maxDay, arrayOf("--", *days.map { fmt.format(it.toLong()) }.toTypedArray()))
    }

    companion object {
    }
}
