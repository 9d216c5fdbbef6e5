/*
 * A plain ArrayList of QuestionItem under its own type name, adding no behavior.
 */
package com.bb.checker.model;

import java.util.ArrayList;

public class QuestionList extends ArrayList<QuestionItem>{

	public QuestionList(){
        super();
    }

}
