/*
 * Collects fastjson property filters in a shared list. Each addRule overload builds a Rule,
 * appends it to rules and returns it, so callers can chain addPackages and addValues on it.
 * getRuleArray copies whatever the list holds at that moment into a new array.
 */
package com.lanmelor;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;

import java.util.ArrayList;
import java.util.List;

public class RuleSet {
    public List<Rule> rules = new ArrayList<Rule>();

    /**
     * This stores the given list itself, so later addRule calls append to the caller's list. A
     * null argument makes those calls throw NullPointerException.
     */
    public void setRules(List<Rule> rules) {
        this.rules = rules;
    }

    public Rule[] getRuleArray() {
        return rules.toArray(new Rule[0]);
    }

    public List<Rule> getRules() {
        return rules;
    }

    public Rule addRule(String... activityInfos) {
        Rule rule = new Rule(activityInfos);
        rules.add(rule);
        return rule;
    }

    public Rule addRule() {
        Rule rule = new Rule();
        rules.add(rule);
        return rule;
    }

    public Rule addRule(Class<?> clazz, String... activityInfos) {
        Rule rule = new Rule(clazz, activityInfos);
        rules.add(rule);
        return rule;
    }

    /**
     * Because Rule is an inner, non-static class, every Rule needs an enclosing RuleSet instance.
     * The constructors pass the optional class and the strings straight to
     * SimplePropertyPreFilter.
     */
    public class Rule extends SimplePropertyPreFilter {

        public Rule() {
            super();
        }

        /**
         * Adds each string to the filter's include set and returns this for chaining. An empty
         * call changes nothing, and a repeated string is kept once because the target is a Set.
         */
        public Rule addPackages(String... packages) {
            for (int i = 0; i < packages.length; i++) {
                getIncludes().add(packages[i]);
            }
            return this;
        }

        /**
         * Adds each string to the filter's exclude set, not the include set, and returns this for
         * chaining.
         */
        public Rule addValues(String... values) {
            for (int i = 0; i < values.length; i++) {
                getExcludes().add(values[i]);
            }
            return this;
        }

        public Rule(Class<?> jsonClazz, String... activityInfos) {
            super(jsonClazz, activityInfos);
        }

        public Rule(String... activityInfos) {
            super(activityInfos);
        }
    }
}
