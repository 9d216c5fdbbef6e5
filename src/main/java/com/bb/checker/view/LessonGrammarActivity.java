/*
 * Lists grammar lessons read from EnglishGrammarList.xml in the app assets. The first name child
 * of each lesson element becomes one topic string, in document order, and GrammarTopicAdapter
 * shows these topics. Choosing a topic opens LessonGrammarContentActivity with the topic name and
 * its zero-based list position, which that screen uses as the lesson file number.
 */
package com.bb.checker.view;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.widget.ListView;

import com.bb.checker.adapter.GrammarTopicAdapter;
import com.bb.checker.listener.OnLessonSelectListener;
import com.bb.english.checker.R;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LessonGrammarActivity extends LessonGrammarBaseActivity implements
		OnLessonSelectListener {

	private NodeList lessons;
	private GrammarTopicAdapter adapter;
	private ArrayList<String> topics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base class sets the layout and the ad here, so the list view already exists
		// afterwards.
		super.onCreate(savedInstanceState);
		try
      {
          topics = new ArrayList<String>();
          AssetManager assetManager = getAssets();
          InputStream inputStream = assetManager.open("EnglishGrammarList.xml");
          javax.xml.parsers.DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
          Document d;
          try {
              d = builder.parse(inputStream);
          } finally {
              // The stream is closed whether or not parsing throws.
              inputStream.close();
          }
          // normalize merges adjacent text nodes, so the first child of a name element holds its
          // whole text.
          d.getDocumentElement().normalize();
          lessons= d.getElementsByTagName("lesson");
          for(int i=0;i<lessons.getLength();i++){
              String topicName=null;
              Node testNode=lessons.item(i);
              if(testNode.getNodeType()== Node.ELEMENT_NODE){
                  Element elm=(Element) testNode;
                  // A lesson without a name element throws here, which ends the loop, so topics
                  // keeps only the lessons read before it.
                  topicName=elm.getElementsByTagName("name").item(0).getChildNodes().item(0).getNodeValue();
              }
              topics.add(topicName);
          }
      } catch(Exception e)
      {
          e.printStackTrace();
      }
		// The adapter is created even after a failure, so the list can be empty or partial.
		topicList = (ListView)findViewById(R.id.listTopic);
		adapter = new GrammarTopicAdapter(topics, this, this);
		topicList.setAdapter(adapter);

	}

	@Override
	public void onLessonSelected(int numFile, String fileName) {
		Intent intent = new Intent(LessonGrammarActivity.this, LessonGrammarContentActivity.class);
		intent.putExtra("file_name", fileName);
		// numFile is the zero-based row position, so the first topic opens grammar/0.html.
		intent.putExtra("num_file", numFile);
		startActivity(intent);
	}
	

}
