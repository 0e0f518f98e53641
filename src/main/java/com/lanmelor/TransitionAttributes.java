/*
 * Holds the settings of one motion transition read from XML: start and end constraint set ids,
 * interpolator, duration, stagger, auto mode, path arc, flags and the disable flag. The XML
 * constructor seeds duration and layoutDuringTransition from the owning holder's defaults.
 * parseAttributes2 then builds the styled array, and applyAttributes overwrites each field whose
 * attribute is present. Start or end references that name layout resources become ConstraintSets
 * added to the holder's shared constraintSets map. The copy constructor takes only interpolator,
 * timing, path and keyframe settings from a source.
 */
package com.lanmelor;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;

import com.example.novelaarmerge.R;

import java.util.ArrayList;

import androidx.constraintlayout.motion.widget.KeyFrames;
import androidx.constraintlayout.motion.widget.MotionScene;
import androidx.constraintlayout.widget.ConstraintSet;

import org.xmlpull.v1.XmlPullParser;

public class TransitionAttributes {
   
   /**
    * A value of -1 marks an id that no attribute has set; constraintSetStart stays -1 when
    * missingStart is set.
    */
   public int id = -1;
   public boolean missingStart = false;
   public int constraintSetEnd = -1;
   public int constraintSetStart = -1;
   public int interpolatorType = 0;
   public String interpolatorString = null;
   public int interpolatorId = -1;
   /**
    * 400 remains only when the copy constructor gets a null source; the XML constructor replaces
    * it with the holder default.
    */
   public int duration = 400;
   public float staggered = 0.0f;
   public ArrayList<KeyFrames> keyFrameGroups = new ArrayList<>();
   public TouchHandler touchHandler = null;
   public ArrayList<MotionScene.Transition.TransitionOnClick> clickActions = new ArrayList<>();
   public int autoTransition = 0;
   public boolean transitionDisable = false;
   public int pathMotionArc = -1;
   public int layoutDuringTransition = 0;
   public int transitionFlags = 0;
   public final ConstraintSetHolder owner;
   
   /**
    * A null source leaves the field defaults. The ids, start and end sets, touch handler, click
    * actions, flags, auto mode and disable flag are never copied.
    */
   public TransitionAttributes(ConstraintSetHolder ConstraintSetHolder, TransitionAttributes source) {
      this.owner = ConstraintSetHolder;
      if (source != null) {
         this.pathMotionArc = source.pathMotionArc;
         this.interpolatorType = source.interpolatorType;
         this.interpolatorString = source.interpolatorString;
         this.interpolatorId = source.interpolatorId;
         this.duration = source.duration;
         // The list itself is shared, not copied, so keyframes added through either object appear
         // in both.
         this.keyFrameGroups = source.keyFrameGroups;
         this.staggered = source.staggered;
         this.layoutDuringTransition = source.layoutDuringTransition;
      }
   }
   
   public static boolean isMissingStart(TransitionAttributes aq) {
      return aq.missingStart;
   }
   
   public boolean isEnabled() {
      return !transitionDisable;
   }
   
   public final void applyAttributes(ConstraintSetHolder ConstraintSetHolder, Context v, TypedArray array) {
      int N = array.getIndexCount();
      for (int i = 0; i < N; ++i) {
         int attr = array.getIndex(i);
         // When the end reference names a layout, the ConstraintSet built from it is stored under
         // that same id, so the holder can find it by the transition's end id.
         if (attr == R.styleable.Transition_constraintSetEnd) {
            this.constraintSetEnd = array.getResourceId(attr, this.constraintSetEnd);
            // When the end reference names a layout resource, a ConstraintSet is built from that
            // layout and registered in the holder under the same id, so it can be found by that id
            // later.
            if ("layout".equals(v.getResources().getResourceTypeName(this.constraintSetEnd))) {
               ConstraintSet constraintSet = new ConstraintSet();
               constraintSet.load(v, this.constraintSetEnd);
               ConstraintSetHolder.constraintSets.append(this.constraintSetEnd, constraintSet);
            }
         } else if (attr == R.styleable.Transition_constraintSetStart) {
            this.constraintSetStart = array.getResourceId(attr, this.constraintSetStart);
            if ("layout".equals(v.getResources().getResourceTypeName(this.constraintSetStart))) {
               ConstraintSet constraintSet = new ConstraintSet();
               constraintSet.load(v, this.constraintSetStart);
               ConstraintSetHolder.constraintSets.append(this.constraintSetStart, constraintSet);
            }
         } else if (attr == R.styleable.Transition_motionInterpolator) {
            final TypedValue peekValue = array.peekValue(attr);
            // Type 1 is TypedValue.TYPE_REFERENCE and type 3 is TYPE_STRING. An interpolatorType
            // of -2 means use interpolatorId, and -1 means use interpolatorString.
            if ((peekValue).type == 1) {
               this.interpolatorId = array.getResourceId(attr, -1);
               // An unresolved reference leaves interpolatorType unchanged and skips to the next
               // attribute.
               if (this.interpolatorId == -1) {
                  continue;
               }
               this.interpolatorType = -2;
            } else if ((peekValue).type == 3) {
               this.interpolatorString = array.getString(attr);
               // A string with a slash after its first character is resolved as a resource id. A
               // string without one, such as a curve expression, is kept as text.
               if (this.interpolatorString.indexOf("/") > 0) {
                  this.interpolatorId = array.getResourceId(attr, -1);
                  this.interpolatorType = -2;
               } else {
                  this.interpolatorType = -1;
               }
            } else {
               // Any other value type is read as an integer and stored directly as
               // interpolatorType.
               this.interpolatorType = array.getInteger(attr, this.interpolatorType);
            }
         } else if (attr == R.styleable.Transition_duration) {
            this.duration = array.getInt(attr, this.duration);
         } else if (attr == R.styleable.Transition_staggered) {
            this.staggered = array.getFloat(attr, this.staggered);
         } else if (attr == R.styleable.Transition_autoTransition) {
            this.autoTransition = array.getInteger(attr, this.autoTransition);
         } else if (attr == R.styleable.Transition_android_id) {
            this.id = array.getResourceId(attr, this.id);
         } else if (attr == R.styleable.Transition_transitionDisable) {
            this.transitionDisable = array.getBoolean(attr, this.transitionDisable);
         } else if (attr == R.styleable.Transition_pathMotionArc) {
            // This and the next two attributes fall back to fixed defaults (-1, 0, 0) when read,
            // unlike the earlier branches, which fall back to the current field value.
            this.pathMotionArc = array.getInteger(attr, -1);
         } else if (attr == R.styleable.Transition_layoutDuringTransition) {
            this.layoutDuringTransition = array.getInteger(attr, 0);
         } else {
            // Attributes not listed above are skipped.
            if (attr != R.styleable.Transition_transitionFlags) {
               continue;
            }
            this.transitionFlags = array.getInteger(attr, 0);
         }
      }
      // The check runs after every attribute is read. It only ever sets missingStart to true,
      // never back to false.
      if (this.constraintSetStart == -1) {
         this.missingStart = true;
      }
   }
   
   /**
    * The array is recycled right after applyAttributes, so applyAttributes must not keep a
    * reference to it.
    */
   public final void parseAttributes2(ConstraintSetHolder ConstraintSetHolder, Context v, AttributeSet attrs) {
      final TypedArray array = v.obtainStyledAttributes(attrs, R.styleable.Transition);
      this.applyAttributes(ConstraintSetHolder, v, array);
      array.recycle();
   }
   
   public TransitionAttributes(ConstraintSetHolder ConstraintSetHolder, Context v, XmlPullParser p) {
      // The defaults are set before parsing, so values from the XML override them.
      this.duration = ConstraintSetHolder.defaultDuration;
      this.layoutDuringTransition = ConstraintSetHolder.defaultLayoutDuringTransition;
      this.owner = ConstraintSetHolder;
      this.parseAttributes2(ConstraintSetHolder, v, Xml.asAttributeSet(p));
   }
}
