/*
 * Describes a named test as an inclusive range of question file numbers, from start to end, with
 * fields that can be changed through setters. toString puts no separator between end and the name,
 * so the first test prints "1:15PRESENT SIMPLE".
 */
package com.bb.checker.model;

public class TestIndex {
    private int start;
    private int end;
    private String testName;


    public TestIndex(int start, int end, String testName){
        this.start = start;
        this.end = end;
        this.testName = testName;
    }

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public void setStart(int start) {
        this.start = start;
    }
    public String getTestName(){
        return this.testName;
    }
    public String toString(){
        StringBuilder s = new StringBuilder();
        s.append(""+start+":"+end+testName);
        return s.toString();
    }
}
