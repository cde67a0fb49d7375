/*
 * Turns one JSON shape object into a content model by scanning its names for the type code and
 * then handing the same reader, still inside the object, to the parser for that type. When a type
 * is found, whatever the chosen parser leaves unread is skipped and the object is closed here. A
 * null result means the type was missing or not one of the listed codes.
 */
package com.airbnb.lottie.parser;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Logger;

import java.io.IOException;

class ContentModelParser {
  /**
   * A name's position in NAMES picks the case in the scan below: position 0 yields the shape type,
   * and position 1 yields the integer passed to the circle parser.
   */
  private static JsonReader.Options NAMES = JsonReader.Options.of("", "");

  @Nullable
  static ContentModel parse(JsonReader reader, LottieComposition composition) throws IOException {
    String type = null;
    // Stays 2 unless the position-1 name comes before the type name. If it comes after, the
    // delegate parser reads it instead and the circle parser still gets 2.
    int ind = 2;
    reader.beginObject();

    // Read names until the shape type is found.
    findType:while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          type = reader.nextString();
          // Leaving the loop here keeps the reader inside the object, so the chosen parser below
          // reads the object's remaining names itself.
          break findType;
        case 1:
          ind = reader.nextInt();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    if (type == null) {
      return null;
    }

    ContentModel model = null;
    switch (type) {
      case "gr":
        model = ShapeGroupParser.parse(reader, composition);
        break;
      case "st":
        model = ShapeStrokeParser.parse(reader, composition);
        break;
      case "gs":
        model = GradientStrokeParser.parse(reader, composition);
        break;
      case "fl":
        model = ShapeFillParser.parse(reader, composition);
        break;
      case "gf":
        model = GradientFillParser.parse(reader, composition);
        break;
      case "tr":
        model = AnimatableTransformParser.parse(reader, composition);
        break;
      case "sh":
        model = ShapePathParser.parse(reader, composition);
        break;
      case "el":
        model = CircleShapeParser.parse(reader, composition, ind);
        break;
      case "rc":
        model = RectangleShapeParser.parse(reader, composition);
        break;
      case "tm":
        model = ShapeTrimPathParser.parse(reader, composition);
        break;
      case "sr":
        model = PolystarShapeParser.parse(reader, composition);
        break;
      case "mm":
        model = MergePathsParser.parse(reader);
        // The merge-paths model is still returned, and the warning is recorded on the composition
        // as well.
        composition.addWarning("Animation contains merge paths. Merge paths are only supported on KitKat+ and must be manually enabled by calling enableMergePathsForKitKatAndAbove().");
        break;
      case "rp":
        model = RepeaterParser.parse(reader, composition);
        break;
      // Unknown types still reach the skip loop below, so the object is consumed and the caller's
      // reader stays aligned, while the result stays null.
      default:
        Logger.warning("Unknown shape type " + type);
    }

    while (reader.hasNext()) {
      // Skip the remaining values of this object.
      reader.skipValue();
    }
    reader.endObject();

    return model;
  }
}
