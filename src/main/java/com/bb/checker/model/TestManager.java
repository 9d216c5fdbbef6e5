/*
 * Holds static test tables: two small int[][] range tables and AllTest, a list of 27 named
 * TestIndex ranges. AllTest is filled by an anonymous ArrayList subclass whose instance
 * initializer runs the add calls when TestManager is first loaded. The list stays public and
 * mutable.
 */
package com.bb.checker.model;

import java.util.ArrayList;

public class TestManager {

    /**
     * This field has the same name as the model class, but the "new TestIndex(...)" calls below
     * still refer to the class, because a constructor call names a type, not a field.
     */
    public static final int[][] TestIndex = {{0, 17}, {18, 26}};
    public static final int[][] PRESENT_SIMPLE = {{0, 149}};
    /**
     * The ranges are ascending and contiguous, each start one past the previous end, so together
     * they cover file numbers 1 to 555 with no gaps or overlaps.
     */
    public static ArrayList<TestIndex> AllTest = new ArrayList<TestIndex>(){
    	{
    		add(new TestIndex(1, 15, "PRESENT SIMPLE"));
    		add(new TestIndex(16, 38, "PAST SIMPLE"));
    		add(new TestIndex(39, 42, "FUTURE SIMPLE"));
    		add(new TestIndex(43, 57, "PRESENT CONTINUOUS"));
    		add(new TestIndex(58, 73, "STRUCTURES"));
    		add(new TestIndex(74, 91, "MODAL VERBS"));
    		add(new TestIndex(92, 107, "PASSIVE VOICE"));
    		add(new TestIndex(108, 120, "CONDITIONALS"));
    		add(new TestIndex(121, 143, "BASIC STRUCTURES 1"));
    		add(new TestIndex(144, 163, "SHORT ANSWER"));
    		add(new TestIndex(164, 187, "BASIC STRUCTURES 2"));
    		add(new TestIndex(188, 206, "ADVERBS AND ADJECTIVES"));
    		add(new TestIndex(207, 221, "NUMBERS AND PREPOSITIONS"));
    		add(new TestIndex(222, 245, "TAG QUESTIONS"));
    		add(new TestIndex(246, 266, "INFINITIVE, VERB+ING"));
    		add(new TestIndex(267, 281, "ARTICLES"));
    		add(new TestIndex(282, 295, "PHRASAL VERBS AND INDIRECT QUESTIONS"));
    		add(new TestIndex(296, 309, "BASIC STRUCTURES 3"));
    		add(new TestIndex(310, 362, "ENGLISH TENSES AND PASSIVE VOICE"));
    		add(new TestIndex(363, 384, "PASSIVE VOICE AND TENSES REVISON"));
    		add(new TestIndex(385, 398, "CONDITIONALS AND MODAL VERBS"));
    		add(new TestIndex(399, 420, "PREPOSITIONS"));
    		add(new TestIndex(421, 451, "REPORTED SPEECH"));
    		add(new TestIndex(452, 468, "QUESTIONS AND ADJECTIVES"));
    		add(new TestIndex(469, 498, "WORD FORMATION"));
    		add(new TestIndex(499, 518, "PHRASAL VERBS"));
    		add(new TestIndex(519, 555, "MORE ADVANCED STRUCTURES"));
    	}
    };
}
