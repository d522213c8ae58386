/*
 * Tests chart constants, conditions on a SimpleResult, and ConditionTrendLine. Unit keys must map
 * to localized text and back, and the series-index and project-id key arrays must hold the four
 * locales' texts in a fixed order. Series-index conditions are evaluated on SimpleResult, and a
 * trend line is round-tripped through XML, turned into JSON and cloned.
 */
package com.fr.chart.base;

import com.fr.base.Formula;
import com.fr.data.condition.CommonCondition;
import com.fr.general.Inter;
import com.fr.script.Calculator;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;
import org.json.JSONObject;
import org.junit.Test;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Locale;
import java.util.ResourceBundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Unit texts and key arrays, conditions on a SimpleResult, ConditionTrendLine.
 */
public class ChartBaseTest {

	@Test
	public void unitTextsBothWaysAndKeysInFourLanguages() {
		String thousand = ChartConstants.getUnitKey2Value("Unit_Thousand");
		assertEquals(Inter.getLocText("Unit_Thousand"), thousand);
		assertEquals("Unit_Thousand", ChartConstants.getUnitValueFromKey(thousand));
		String none = ChartConstants.getUnitKey2Value("None");
		// None has no text of its own here: it gives the DataFunction-None text, and the reverse
		// lookup answers DataFunction-None.
		assertEquals(ChartConstants.getUnitKey2Value("DataFunction-None"), none);
		assertEquals("DataFunction-None", ChartConstants.getUnitValueFromKey(none));
		assertNull(ChartConstants.getUnitKey2Value("Unit_Nothing"));
		assertNull(ChartConstants.getUnitValueFromKey("no such text"));

		// Index i of each key array belongs to locale i of this list, so index 3 is the US text.
		Locale[] order = {Locale.CHINA, Locale.JAPAN, Locale.TAIWAN, Locale.US};
		for (int i = 0; i < order.length; i++) {
			ResourceBundle bundle = ResourceBundle.getBundle("com/fr/general/locale/fr", order[i]);
			assertEquals(bundle.getString("Chart_Series_Index"), ChartConstants.series_index_keys[i]);
			assertEquals(bundle.getString("Chart_ProjectID"), ChartConstants.project_id_keys[i]);
		}
		assertFalse(ChartConstants.series_name_keys[0].equals(ChartConstants.series_name_keys[3]));
	}

	@Test
	public void seriesIndexConditionOnSimpleResult() {
		Calculator c = Calculator.createCalculator();
		// SimpleResult(1) equals =1+1, that is 2, and is below 3, while SimpleResult(0) does not
		// equal 2, so the index condition compares the index plus one.
		SimpleResult second = new SimpleResult(1);
		assertTrue(second.evalWithCondition(new CommonCondition(ChartConstants.SERIES_INDEX, CommonCondition.EQUALS,
				new Formula("=1+1")), c));
		// a name saved in English matches as well
		assertTrue(second.evalWithCondition(new CommonCondition(ChartConstants.series_index_keys[3],
				CommonCondition.LESS, new Formula("=3")), c));
		assertFalse(new SimpleResult(0).evalWithCondition(new CommonCondition(ChartConstants.SERIES_INDEX,
				CommonCondition.EQUALS, new Formula("=2")), c));
		// A VALUE condition does not match here even against "2", and a null condition gives
		// false.
		assertFalse(second.evalWithCondition(new CommonCondition(ChartConstants.VALUE, CommonCondition.EQUALS,
				"2"), c));
		assertFalse(second.evalWithCondition(null, c));
	}

	private static ConditionTrendLine roundTrip(ConditionTrendLine line) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLPrintWriter writer = XMLPrintWriter.create(out);
		line.writeXML(writer);
		writer.close();
		// The bytes just written are read into a fresh ConditionTrendLine, so only what the XML
		// carries comes back.
		XMLableReader reader = XMLableReader.createXMLableReader(new ByteArrayInputStream(out.toByteArray()));
		return (ConditionTrendLine) reader.readXMLObject(new ConditionTrendLine());
	}

	@Test
	public void conditionTrendLineXMLAndJSON() throws Exception {
		ConditionTrendLine line = new ConditionTrendLine();
		line.setForward(2);
		line.setBackward(3);
		line.setPaneName("Pane1");
		line.getLine().setTrendLineName("Linear");
		ConditionTrendLine read = roundTrip(line);
		assertEquals(2, read.getForward());
		assertEquals(3, read.getBackward());
		assertEquals("Pane1", read.getPaneName());
		assertEquals("Linear", read.getLine().getTrendLineName());
		// No colour was set, so gray is the new line's default, and it survives the XML round
		// trip.
		assertEquals(Color.gray, read.getLine().getLineStyleInfo().getLineColor());

		// a blank pane name reads back as the trend line's text
		assertEquals(Inter.getLocText("Chart_TrendLine"), roundTrip(new ConditionTrendLine()).getPaneName());

		JSONObject jo = line.toJSONObject();
		assertEquals("Linear", jo.getString("trendLineName"));
		// #808080 is gray's RGB (128, 128, 128) in hex; forward, though kept in XML, is absent
		// from the JSON.
		assertEquals("#808080", jo.getString("lineColor"));
		assertFalse(jo.has("forward"));

		// a copy has its own trend line
		ConditionTrendLine copy = (ConditionTrendLine) line.clone();
		// The original keeps "Linear", so clone copies the TrendLine rather than sharing it.
		copy.getLine().setTrendLineName("Changed");
		assertEquals("Linear", line.getLine().getTrendLineName());
	}
}
