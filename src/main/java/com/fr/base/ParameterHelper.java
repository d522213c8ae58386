package com.fr.base;

import com.fr.script.Calculator;
import com.fr.stable.UtilEvalError;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ${formula} parameters in query text.
 */
public class ParameterHelper {
	private static final Pattern PLACE = Pattern.compile("\\$\\{([^}]*)\\}");
	private static final Pattern NAME = Pattern.compile("\"[^\"]*\"|'[^']*'|\\$?[\\p{L}_][\\p{L}\\p{N}_]*");

	/**
	 * The parameters named in the ${...} parts of the text, or in the whole text when it is a
	 * formula; each name once, in order of appearance.
	 */
	public static Parameter[] analyze4Parameters(String text, boolean isFormula) {
		List names = new ArrayList();
		if (text != null) {
			if (isFormula) {
				addNames(text, names);
			} else {
				for (Matcher m = PLACE.matcher(text); m.find(); ) {
					addNames(m.group(1), names);
				}
			}
		}
		Parameter[] parameters = new Parameter[names.size()];
		for (int i = 0; i < parameters.length; i++) {
			parameters[i] = new Parameter((String) names.get(i));
		}
		return parameters;
	}

	private static void addNames(String formula, List names) {
		for (Matcher m = NAME.matcher(formula); m.find(); ) {
			String name = m.group();
			if (name.startsWith("\"") || name.startsWith("'") || "true".equalsIgnoreCase(name) || "false".equalsIgnoreCase(name)) {
				continue;
			}
			name = name.startsWith("$") ? name.substring(1) : name;
			if (!names.contains(name)) {
				names.add(name);
			}
		}
	}

	/**
	 * The text with each ${formula} replaced by its value under the parameters ("" for none).
	 */
	public static String analyzeCurrentContextTableData4Templatee(String text, Parameter[] parameters) {
		if (text == null) {
			return null;
		}
		Calculator calculator = Calculator.createCalculator();
		calculator.pushNameSpace(ParameterMapNameSpace.create(parameters));
		StringBuffer sb = new StringBuffer();
		Matcher m = PLACE.matcher(text);
		while (m.find()) {
			String value;
			try {
				value = Utils.objectToString(calculator.evalValue(m.group(1)));
			} catch (UtilEvalError e) {
				FRContext.getLogger().error(e.getMessage(), e);
				value = "";
			}
			m.appendReplacement(sb, Matcher.quoteReplacement(value));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
