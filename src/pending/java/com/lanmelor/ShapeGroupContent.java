/*
 * Lottie-style shape group that builds child contents from its items, can apply a transform taken
 * from those items, and passes path building, bounds, drawing and key-path resolution on to its
 * children. Paths, bounds, drawing and content collection visit children from last to first, while
 * key-path resolution and the path-content list go from first to last. The path, matrix and bounds
 * fields are reused scratch objects, so the path returned by getPath is overwritten by the next
 * call.
 */
package com.lanmelor;

import com.airbnb.lottie.model.KeyPath;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class ShapeGroupContent implements PageDrawer, PathContent2, ProgressListener, ValueCallbackTarget {
   public final Path path = new Path();
   public final AnimationHost lottieDrawable;
   public final List<Content> contents;
   public final Matrix matrix = new Matrix();
   public final RectF bounds = new RectF();
   public final String name;
   public final boolean hidden;
   public AnimationListeners transform;

   public ShapeGroupContent(AnimationHost lottieDrawable, ProgressAnimator layer, ShapeGroupData shapeGroup) {
      // Children come only from items whose toContent is non-null, and the first item that is a
      // TransformModel supplies the group transform.
      this(lottieDrawable, layer, shapeGroup.name, shapeGroup.hidden, createContents(lottieDrawable, layer, shapeGroup.items), findTransformModel(shapeGroup.items));
   }

   public ShapeGroupContent(AnimationHost lottieDrawable, ProgressAnimator layer, String name, boolean hidden, List<Content> contents, TransformModel transformModel) {
      this.name = name;
      this.lottieDrawable = lottieDrawable;
      this.hidden = hidden;
      this.contents = contents;
      // With a transform, the group initializes it against the layer and registers itself as one
      // of its listeners; without one, transform stays null and every method skips it.
      if (transformModel != null) {
         this.transform = new AnimationListeners(transformModel);
         this.transform.initialize(layer);
         this.transform.addListener(this);
      }

      List<MergeableContent> mergeableContents = new ArrayList<>();

      int i;
      // Mergeable children are gathered in reverse; the next loop walks that list backwards, so
      // merge runs in the original order. For contents [A, B, C] with A and C mergeable, the list
      // is [C, A] and A merges before C.
      for(i = contents.size() - 1; i >= 0; --i) {
         Content content = contents.get(i);
         if (content instanceof MergeableContent) {
            mergeableContents.add((MergeableContent)content);
         }
      }

      for(i = mergeableContents.size() - 1; i >= 0; --i) {
         // Each merge call gets a fresh iterator that starts past the end of the full content
         // list.
         mergeableContents.get(i).merge(contents.listIterator(contents.size()));
      }

   }

   /**
    * Items whose toContent returns null are dropped, so the content list can be shorter than the
    * item list.
    */
   private static List<Content> createContents(AnimationHost lottieDrawable, ProgressAnimator layer, List<ShapeContent> items) {
      List<Content> result = new ArrayList<>(items.size());

      for(int i = 0; i < items.size(); ++i) {
         Content content = items.get(i).toContent(lottieDrawable, layer);
         if (content != null) {
            result.add(content);
         }
      }

      return result;
   }

   /**
    * Filled on the first getPathContents call and then returned as it is on later calls.
    */
   public List<PathContent2> pathContents;

   /**
    * Returns the first TransformModel among the items, or null when there is none, which leaves
    * the group without a transform.
    */
   private static TransformModel findTransformModel(List<ShapeContent> items) {
      for(int i = 0; i < items.size(); ++i) {
         ShapeContent item = items.get(i);
         if (item instanceof TransformModel) {
            return (TransformModel)item;
         }
      }

      return null;
   }

   public List<PathContent2> getPathContents() {
      if (this.pathContents == null) {
         this.pathContents = new ArrayList<>();

         for(int i = 0; i < this.contents.size(); ++i) {
            Content content = this.contents.get(i);
            if (content instanceof PathContent2) {
               this.pathContents.add((PathContent2)content);
            }
         }
      }

      return this.pathContents;
   }

   @Override
   public <T> void setValueCallback(T property, AnimatedValue<T> callback) {
      if (this.transform != null) {
         this.transform.setValueCallback(property, callback);
      }

   }

   @Override
   public void invalidate() {
      this.lottieDrawable.invalidateSelf();
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public Path getPath() {
      // Resetting first keeps a group without a transform from applying a matrix left over from an
      // earlier drawRegion or drawPage call.
      this.matrix.reset();
      if (this.transform != null) {
         this.matrix.set(this.transform.getMatrix());
      }

      this.path.reset();
      // A hidden group returns the path already emptied above.
      if (this.hidden) {
         return this.path;
      } else {
         for(int i = this.contents.size() - 1; i >= 0; --i) {
            Content content = this.contents.get(i);
            if (content instanceof PathContent2) {
               this.path.addPath(((PathContent2)content).getPath(), this.matrix);
            }
         }

         return this.path;
      }
   }

   @Override
   public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPath) {
      // The group name is matched at the current depth. The name __container is never added to the
      // resolved path, but a match on it can still send the search down into the children.
      if (keyPath.matches(this.name, depth)) {
         if (!"__container".equals(this.name)) {
            currentPath = currentPath.addKey(this.name);
            if (keyPath.fullyResolvesTo(this.name, depth)) {
               accumulator.add(currentPath.resolve(this));
            }
         }

         if (keyPath.propagatesTo(this.name, depth)) {
            // Depth moves on by the step the key path reports for this name before the children
            // are searched with the extended current path.
            depth += keyPath.incrementDepthBy(this.name, depth);

            for(int i = 0; i < this.contents.size(); ++i) {
               Content content = this.contents.get(i);
               if (content instanceof ValueCallbackTarget) {
                  ((ValueCallbackTarget)content).resolveKeyPath(keyPath, depth, accumulator, currentPath);
               }
            }

         }
      }
   }

   @Override
   public void drawRegion(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
      // preConcat yields parent times transform, so each child's points go through the group
      // transform first and then the parent matrix.
      this.matrix.set(parentMatrix);
      if (this.transform != null) {
         this.matrix.preConcat(this.transform.getMatrix());
      }

      // Scratch rect that each child fills in turn; every result is unioned into outBounds, which
      // therefore grows and is never reset here.
      this.bounds.set(0.0F, 0.0F, 0.0F, 0.0F);

      for(int i = this.contents.size() - 1; i >= 0; --i) {
         Content content = this.contents.get(i);
         if (content instanceof PageDrawer) {
            ((PageDrawer)content).drawRegion(this.bounds, this.matrix, applyParents);
            outBounds.union(this.bounds);
         }
      }

   }

   @Override
   public void collectContents(List<Content> contentsBefore, List<Content> contentsAfter) {
      // Visiting from last to first, each child sees as before-contents the outer list plus the
      // siblings after it, and as after-contents the siblings before it. For [A, B, C], C gets
      // before = outer and after = [A, B]; B gets outer + [C] and [A].
      int size = contentsBefore.size();
      List<Content> myContentsBefore = new ArrayList<>(size + this.contents.size());
      myContentsBefore.addAll(contentsBefore);

      for(int i = this.contents.size() - 1; i >= 0; --i) {
         Content content = this.contents.get(i);
         content.collectContents(myContentsBefore, this.contents.subList(0, i));
         myContentsBefore.add(content);
      }

   }

   @Override
   public void drawPage(Canvas canvas, Matrix parentMatrix, int alpha) {
      // A hidden group draws nothing, although drawRegion above still reports its bounds.
      if (!this.hidden) {
         this.matrix.set(parentMatrix);
         if (this.transform != null) {
            this.matrix.preConcat(this.transform.getMatrix());
            // A missing opacity counts as 100. Alpha 200 at opacity 50 gives 200 * 0.5 = 100;
            // dividing by 255 and multiplying back leaves the value apart from float rounding, and
            // the int cast then truncates it.
            int opacity = this.transform.opacity == null ? 100 : this.transform.opacity.getValue();
            alpha = (int)((float)alpha * ((float)opacity / 100.0F) / 255.0F * 255.0F);
         }

         // Children draw from last to first with the combined matrix and the scaled alpha.
         for(int i = this.contents.size() - 1; i >= 0; --i) {
            Object content = this.contents.get(i);
            if (content instanceof PageDrawer) {
               ((PageDrawer)content).drawPage(canvas, this.matrix, alpha);
            }
         }

      }
   }
}
